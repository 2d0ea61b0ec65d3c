/*
 * Runs PayloadInstaller on the install outcome twice. First with no extracted payload: the files
 * are unzipped, the zip is removed and the database opens with its version. Then with a new zip
 * built from those extracted files: the open database is closed and replaced.
 */
package app.payload;

import android.database.Cursor;

import adr.ui.AdrPaths;
import app.adr.db.DangerousGoodsDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayloadInstallerTest
{
  @Test
  public void aNewPayloadWithoutFolderEntriesReplacesTheOpenDatabase() throws IOException
  {
    // Calls the other test first, so the extracted files and the open database exist whatever
    // order JUnit runs the tests in.
    bundledPayloadIsUnzippedAndItsDatabaseOpened();
    DangerousGoodsDatabase database = DangerousGoodsDatabase.getInstance();
    // The handle that was open before the new install; it is the one later checked for being
    // closed.
    android.database.sqlite.SQLiteDatabase opened = database.database;
    assertSame(opened, DangerousGoodsDatabase.getInstance().database);
    // The zip holds only file entries under Payload/, with no folder entries, so the installer
    // must create the folder itself.
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(AdrPaths.payloadZipFile))) {
      for (String name : new String[] {"dangerousgoods.db", "Provisions.xml"}) {
        zip.putNextEntry(new ZipEntry("Payload/" + name));
        zip.write(Files.readAllBytes(new File(AdrPaths.extractedPayloadDirectory, name).toPath()));
      }
    }

    new PayloadInstaller().execute(null, "OUTCOME-action_install_adr");

    assertTrue(new File(AdrPaths.extractedPayloadDirectory, "Provisions.xml").isFile());
    // The old handle is closed and the version is read from the instance field, which now holds
    // the newly opened database.
    assertFalse(opened.isOpen());
    assertEquals("ADR 2023 sample 1", DangerousGoodsDatabase.instance.databaseVersion);
  }

  @Test
  public void bundledPayloadIsUnzippedAndItsDatabaseOpened()
  {
    // AdrPaths and the database instance are static, so an earlier test in this class loader may have installed.
    File extracted = new File(AdrPaths.extractedPayloadDirectory);
    // The files are deleted first and the directory last, as File.delete removes only an empty
    // directory.
    if (extracted.exists()) {
      for (File file : extracted.listFiles()) {
        file.delete();
      }
      extracted.delete();
    }
    // Clearing the instance makes the installer open the database anew.
    DangerousGoodsDatabase.instance = null;

    // A first install returns null rather than an outcome.
    assertNull(new PayloadInstaller().execute(null, "OUTCOME-action_install_adr"));

    assertTrue(new File(extracted, "Provisions.xml").isFile());
    // The zip is consumed: it no longer exists after it has been unzipped.
    assertFalse(new File(AdrPaths.payloadZipFile).exists());
    DangerousGoodsDatabase database = DangerousGoodsDatabase.instance;
    assertEquals("ADR 2023 sample 1", database.databaseVersion);
    // A parameterised query reads the English name stored for UN number 1203, proving the
    // substances table is readable.
    Cursor substance = database.database.rawQuery("SELECT name_en FROM substances WHERE unno=?", new String[] {"1203"});
    assertTrue(substance.moveToFirst());
    assertEquals("Motor spirit or gasoline or petrol", substance.getString(0));
    substance.close();
  }
}
