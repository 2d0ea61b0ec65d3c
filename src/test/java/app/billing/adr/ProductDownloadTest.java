/*
 * Drives a full purchase-and-install cycle against the BackendRule server. After the product list
 * is fetched, a purchase of the data product leads to the download of a Payload.zip whose database
 * version row was rewritten, and the test waits until DangerousGoodsDatabase reopens with that
 * version. It then serves a second rewritten zip and accepts the update dialog to get the newer
 * version. BackendServer.payloadFile is static and is restored in finally. serve also links
 * AdrPaths' static zip path to this test's files dir, so the installer reads the new download.
 */
package app.billing.adr;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import adr.ui.AdrPaths;
import adr.ui.AnalyticsTracker;
import app.adr.db.DangerousGoodsDatabase;
import app.core.services.Localizer;

import backend.BackendRule;
import backend.BackendServer;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBPhoneViewManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A bought data product is downloaded from the backend stand-in and installed: the database reopens with the
 * version of the downloaded file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class ProductDownloadTest
{
  @Rule
  public BackendRule backend = new BackendRule();
  /**
   * Holds the rewritten zips and their scratch database copies; JUnit deletes it after the test.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void aBoughtDataProductIsDownloadedAndInstalledAndItsUpdateToo() throws Exception
  {
    // The build's own payload: each rewritten copy starts from it, and it is put back into the
    // static field in finally.
    File built = BackendServer.payloadFile;
    try
    {
      // Starts a view manager activity, as the app's start does, before the tracker, billing and
      // shop are set up.
      Robolectric.buildActivity(MBPhoneViewManager.class).setup();
      AnalyticsTracker.instance = new AnalyticsTracker();
      AnalyticsTracker.instance.initTracker();
      BillingManager.instance = null;
      BillingManager.getInstance().billingHelper.startSetup(result -> { });
      // Dropping the instance means waitForVersion can only be satisfied by a database opened
      // after this download.
      DangerousGoodsDatabase.instance = null;
      AdrManager manager = AdrManager.instance = new AdrManager();
      manager.fetchProductList(manager);
      // Polls up to 500 rounds of about 10 ms, roughly five seconds, until the inventory is there;
      // no assertion follows, so a timeout only shows in the later steps.
      for (int i = 0; i < 500 && !manager.hasInventory(); i++) idle();

      serve(built, "ADR test update");
      // Reporting the data product as bought starts its download from the backend and its install.
      manager.onProductPurchased("com.bva.adr.iap.data");
      waitForVersion("ADR test update");
      assertTrue(manager.productStore.findProduct("0").getBooleanForAttribute("fileDownloaded"));
      AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
      // The message is the localised "Installed" text followed directly by the product id in upper
      // case.
      assertEquals(Localizer.getInstance().getText("Installed") + "COM.BVA.ADR.IAP.DATA", shadowOf(done).getMessage().toString());

      // The update a catalogue with a newer version offers: taking it downloads and installs the newer file.
      serve(built, "ADR test update 2");
      // The task runs directly on this thread; the dialog it leaves as the latest is then answered
      // with its positive button.
      new UpdateDialogTask(manager.productStore, manager.productStore.findProduct("0"), "2").run();
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      waitForVersion("ADR test update 2");
    }
    finally
    {
      // Restores the static field so later tests in the same JVM get the build's zip again.
      BackendServer.payloadFile = built;
    }
  }

  private static void waitForVersion(String version) throws InterruptedException
  {
    // Loops while no database is open or its version differs, for up to 500 rounds of about 10 ms;
    // the assertion after the loop reports the version seen when the wait ended.
    for (int i = 0; i < 500 && (DangerousGoodsDatabase.instance == null || !version.equals(DangerousGoodsDatabase.instance.databaseVersion)); i++)
    {
      ShadowLooper.idleMainLooper();
      Thread.sleep(10);
    }
    assertEquals(version, DangerousGoodsDatabase.instance.databaseVersion);
  }

  private static void idle() throws InterruptedException
  {
    // One round of letting posted main-thread work run, then 10 ms for background threads to
    // progress.
    ShadowLooper.idleMainLooper();
    Thread.sleep(10);
  }

  /**
   * The backend serves the build's Payload.zip with that database version. AdrPaths keeps the files folder of the
   * first test that used it, so the installer finds this test's download through a link there.
   */
  private void serve(File built, String version) throws Exception
  {
    // Each call writes its copy into a new temporary folder, so the first and second versions
    // never share a file.
    BackendServer.payloadFile = payloadWithVersion(built, version);
    Path installed = Paths.get(AdrPaths.payloadZipFile), downloaded = MBApplicationController.instance.getFilesDir().toPath().resolve("Payload.zip");
    // When AdrPaths was set up in this same test, the paths already match and no link is needed;
    // otherwise any old link or file is replaced by a link to this test's download location.
    if (!installed.equals(downloaded))
    {
      Files.createDirectories(installed.getParent());
      Files.deleteIfExists(installed);
      Files.createSymbolicLink(installed, downloaded);
    }
  }

  /** The build's Payload.zip with its database's version changed. */
  private File payloadWithVersion(File built, String version) throws Exception
  {
    // newFolder gives each call its own directory, so the scratch database and the zip from the
    // first version are not overwritten by the second.
    File zip = new File(folder.newFolder(), "Payload.zip");
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(built.toPath()));
         ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
    {
      // Copies every entry in order under its name and changes only the database's bytes; the
      // other entry metadata, such as times, is not carried over.
      for (ZipEntry entry; (entry = in.getNextEntry()) != null; )
      {
        // readAllBytes stops at the end of the current entry, not the end of the zip.
        byte[] data = in.readAllBytes();
        if (entry.getName().endsWith("dangerousgoods.db"))
        {
          // SQLite needs a real file, so the entry is written out, edited and read back.
          File db = new File(zip.getParentFile(), "dangerousgoods.db");
          Files.write(db.toPath(), data);
          SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
          // Every row of the version table gets the new xmlHash, and the test later expects that
          // value as databaseVersion.
          database.execSQL("UPDATE version SET xmlHash = ?", new Object[] {version});
          database.close();
          // Read only after close, so the edit is complete in the file.
          data = Files.readAllBytes(db.toPath());
        }
        out.putNextEntry(new ZipEntry(entry.getName()));
        out.write(data);
      }
    }
    return zip;
  }
}
