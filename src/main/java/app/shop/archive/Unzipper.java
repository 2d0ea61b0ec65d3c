/*
 * Extracts a zip file into a target directory, writing each entry as a file or directory beneath
 * it. Entries whose canonical path would fall outside the target are skipped. Any failure is
 * logged, not thrown, so callers cannot tell a partial extraction from a complete one.
 */
package app.shop.archive;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class Unzipper {

   /**
    * Public and static but never assigned in this class.
    */
   public static Unzipper instance;

   public void unzip(String zipFile, String targetLocation) {

      try (FileInputStream fin = new FileInputStream(zipFile);
           ZipInputStream zin = new ZipInputStream(fin)) {
         ZipEntry entry = null;
         while ((entry = zin.getNextEntry()) != null) {
            Log.v("ADR", "Unzipping: " + entry.getName() + " to: " + targetLocation);

            // skip entries that would end up outside the target location
            if (!isInside(targetLocation, new File(targetLocation, entry.getName()))) {
               // A skipped entry's remaining data is passed over when getNextEntry advances to the
               // next entry.
               continue;
            }

            // create dirs if this entry is folder
            if (entry.isDirectory()) {
               File checker = new File(targetLocation, entry.getName());
               if (!checker.isDirectory()) {
                  checker.mkdirs();
               }
            } else {

               // Parent directories are created here too, as an archive need not list them.
               File target = new File(targetLocation, entry.getName());
               target.getParentFile().mkdirs();
               try (FileOutputStream fout = new FileOutputStream(target);
                    BufferedOutputStream bufout = new BufferedOutputStream(fout)) {
                  // zin.read returns -1 at the end of the current entry, not of the whole archive,
                  // so each file gets only its own bytes.
                  byte[] buffer = new byte[1024];
                  int read = 0;
                  while ((read = zin.read(buffer)) != -1) {
                     bufout.write(buffer, 0, read);
                  }
                  bufout.flush();
               } catch (IOException e) {
                  // A partly written file is removed.
                  target.delete();
                  // Rethrowing ends the whole extraction via the outer catch; files written by
                  // earlier entries stay on disk.
                  throw e;
               }

               zin.closeEntry();
            }
         }

      } catch (Exception e) {
         // Every exception stops here, so unzip returns normally even when extraction failed.
         Log.e("ADR", e.getMessage(), e);
      }
   }

   /**
    * Canonical paths resolve ".." segments and symbolic links before comparing. Adding the
    * separator stops a base such as "/data/a" from matching "/data/ab/x".
    */
   private static boolean isInside(String targetLocation, File file) throws IOException {
      String base = new File(targetLocation).getCanonicalPath();
      String path = file.getCanonicalPath();
      return path.equals(base) || path.startsWith(base + File.separator);
   }

}
