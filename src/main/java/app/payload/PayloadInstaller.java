/*
 * Unpacks the payload archive into the app's data directory. execute chooses one of three paths.
 * If a zip exists on disk, it first deletes the old extraction. If nothing has been extracted, it
 * copies the bundled asset into the files directory. Otherwise it only logs. Both install paths
 * end in installFromFile, which unzips through the shared Unzipper and then deletes the zip. The
 * database is reloaded only when that delete succeeds.
 */
package app.payload;

import android.util.Log;

import adr.ui.AdrPaths;
import app.adr.db.DangerousGoodsDatabase;
import app.common.AssetLoader;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.feedback.DocumentAction;
import app.shop.archive.Unzipper;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Installs the ADR payload zip. A zip at payloadZipFile replaces any earlier extraction. The
 * bundled asset is used only when nothing has been extracted yet. This action always returns null,
 * so it never leads to a follow-up outcome.
 */
public class PayloadInstaller extends DocumentAction implements OutcomeHandler {

    @Override
    public MBOutcome execute(MBDocument document, String path) {
        File payloadZipFile = new File(AdrPaths.payloadZipFile);
        File extractedPayloadDirectory = new File(AdrPaths.extractedPayloadDirectory);

        boolean needsToInstallPayload = false;

        if(payloadZipFile.exists()){
            Log.d("ADR", "Installing payload");

            if(extractedPayloadDirectory.exists()) {
                Log.d("ADR", "Removing old ADR");

                // listFiles returns only top-level entries, and each delete result is only logged,
                // so a failed delete does not stop the install.
                for(File file : extractedPayloadDirectory.listFiles())
                    Log.d("ADR", "Deleting: " + file.getName() + " success: " + file.delete());

                // The parent of the extracted folder is taken here so that the enclosing folder
                // can be removed as well.
                final File parentFolder = extractedPayloadDirectory.getParentFile();

                Log.d("ADR", "Deleting: " + extractedPayloadDirectory.getName() + " success: " + extractedPayloadDirectory.delete());
                // File.delete on a directory succeeds only when the directory is empty, so these
                // results are false if anything is left inside.
                boolean parentDeleted = parentFolder.delete();
                Log.d("ADR", "Deleting: " + parentFolder.getName() + " success: " + parentDeleted);
            }

            needsToInstallPayload = true;

        } else if(!extractedPayloadDirectory.exists()){
            FileOutputStream fos = null;
            // The asset is written to a real file because the unzip call below takes a file path,
            // not bytes.
            byte[] data = AssetLoader.getInstance().loadAsset("Payload.zip");

            try {
                File filesDir = MBApplicationController.instance.getFilesDir();
                String newPath = filesDir.getAbsolutePath() + File.separator + "Payload.zip";

                fos = new FileOutputStream(newPath);
                fos.write(data);
                fos.close();

                // The variable now points at the copy, so installFromFile unzips and then deletes
                // the copy rather than the file at AdrPaths.payloadZipFile.
                payloadZipFile = new File(newPath);
                needsToInstallPayload = true;

            } catch (IOException e) {
                e.printStackTrace();
                // needsToInstallPayload stays false on this path, so the null is never passed to
                // installFromFile.
                payloadZipFile = null;
            } finally {
                // After a successful write the stream was already closed above, and closing a
                // FileOutputStream a second time has no effect.
                if(fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } else{
            Log.d("ADR", "ADR is already installed. Open the database to check the version");
        }

        if(needsToInstallPayload){
            // The return value reports whether the zip was deleted, which is used here as the sign
            // that installation finished.
            if(installFromFile(payloadZipFile)){
                DangerousGoodsDatabase.reload();
            }
        }

        return null;
    }

    public final boolean installFromFile(File payload){
        // The shared Unzipper is created lazily on first use.
        if(Unzipper.instance == null)
            Unzipper.instance = new Unzipper();

        Unzipper.instance.unzip(payload.getAbsolutePath(), AdrPaths.adrDirectory);
        // The zip is removed after extraction, so on the next start execute takes the
        // already-installed path.
        boolean deleted = payload.delete();

        Log.d("ADR", "Payload installed and deleted Payload.zip? " + deleted);

        return deleted;
    }
}
