package app.billing.adr;

import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.io.File;

import app.billing.util.BillingUtil;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

import cz.msebera.android.httpclient.Header;

/**
 * Carries the manager and product element alongside the target file given to FileAsyncHttpResponseHandler.
 */
public class FileDownloadCallback extends FileAsyncHttpResponseHandler {
	public final AdrManager installer;
	public final MBElement element;

	public FileDownloadCallback(AdrManager installer, File file, MBElement element) {
		super(file);
		this.installer = installer;
		this.element = element;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, File file) {
		installer.markDownloaded(element);
		installer.installProduct(element);
	}

	/**
	 * Nothing is marked, so the product stays pending; the dialog offers to download it again.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
		BillingUtil.createConfirmDialog(MBViewManager.instance, null, "DownloadFailed", "Retry", "closeButtonTitle", new DownloadRetryAction(this)).show();
	}
}
