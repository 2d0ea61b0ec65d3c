/*
 * Download-button handler. It marks the element as not downloaded and records the new version, so
 * getPendingFileName returns its file name again, then runs RetryDownloadTask to fetch the file.
 */
package app.billing.adr;

import android.content.DialogInterface;

public class UpdateDownloadListener implements DialogInterface.OnClickListener {
    public final UpdateDialogTask updateTask;

    public UpdateDownloadListener(UpdateDialogTask updateDialogTask) {
        updateTask = updateDialogTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        updateTask.element.setAttributeValue(false, "fileDownloaded");
        updateTask.element.setAttributeValue(updateTask.version, "version");
        new RetryDownloadTask(this).start();
    }
}
