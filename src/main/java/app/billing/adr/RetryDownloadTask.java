/*
 * Background task that restarts, through AdrManager.downloadProduct, the download of the element
 * chosen in the update dialog.
 */
package app.billing.adr;

import app.core.util.task.AsyncTask;

public class RetryDownloadTask extends AsyncTask {
	public final UpdateDownloadListener owner;

	public RetryDownloadTask(UpdateDownloadListener owner) {
		this.owner = owner;
	}

	@Override
	public void runTask() {
		AdrManager.getInstance().downloadProduct(owner.updateTask.element);
	}
}
