package app.billing.adr;

import android.util.Log;

import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.io.File;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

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
	 * Nothing is marked, so the product stays pending and is downloaded again at the next product list load.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
		Log.w("ADR", "Unable to download product " + element.getValueForAttribute("internalId"), throwable);
	}
}
