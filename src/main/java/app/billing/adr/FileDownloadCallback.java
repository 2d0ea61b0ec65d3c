package app.billing.adr;

import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.io.File;

import http.async.FileResponseHandler;

/**
 * Carries the manager and product element alongside the target file given to FileResponseHandler.
 */
public class FileDownloadCallback extends FileResponseHandler {
	public final AdrManager installer;
	public final MBElement element;

	public FileDownloadCallback(AdrManager installer, File file, MBElement element) {
		super(file);
		this.installer = installer;
		this.element = element;
	}
}
