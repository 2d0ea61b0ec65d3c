package app.billing.adr;

import app.ui.dialog.DialogCallback;

public class DownloadRetryAction extends DialogCallback {
	public final FileDownloadCallback download;

	public DownloadRetryAction(FileDownloadCallback download) {
		this.download = download;
	}

	/**
	 * On confirm, downloads the product of the failed download again.
	 */
	@Override
	public void onConfirm() {
		download.installer.downloadProduct(download.element);
	}
}
