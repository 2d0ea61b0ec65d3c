/*
 * Opens a PDF from the extracted payload in an external viewer app. execute reads the file name
 * from the document and resolves it under the Payload folder. It maps that file to a content URI
 * by matching its canonical path against the roots of the app's FileProvider path strategy, then
 * starts a view intent with read permission. A missing viewer is reported through an outcome. Path
 * problems throw IllegalArgumentException.
 */
package app.pdf;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import adr.ui.AdrPaths;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.feedback.DocumentAction;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class OpenPdf extends DocumentAction implements OutcomeHandler {

    @Override
    public MBOutcome execute(MBDocument document, String path) {
        // The document must carry the PDF name at this path, given relative to the Payload folder.
        String pdfFileName = (String) document.getValueForPath("/Item[0]/PDF[0]/@text()");

        File pdfDir = new File(AdrPaths.adrDirectory, "Payload");
        File pdfFile = new File(pdfDir, pdfFileName);

        // Use the FileProvider to get a content URI
        String authority = MBApplicationController.instance.getPackageName() + ".provider";
        // The strategy is cast to SimplePathStrategy so that its mRoots and mAuthority fields can
        // be read directly below.
        FileProvider.SimplePathStrategy fileProvider = (FileProvider.SimplePathStrategy) FileProvider.getPathStrategy(MBApplicationController.instance.getBaseContext(), authority);

        // Make sure the pdfFile is contained in one of the paths
        String pdfFilePath;
        try {
            // The canonical path resolves ".." and symbolic links, so the prefix test below
            // compares real locations.
            pdfFilePath = pdfFile.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + pdfFile);
        }

        // Find the most specific configured root that contains the file
		Map.Entry<String, File> mostSpecificRoot = null;
		// The longest matching root wins. For example, "/data/files" (11 chars) and
		// "/data/files/adr" (15 chars) both prefix "/data/files/adr/Payload/a.pdf", and the second
		// is kept.
		for ( Map.Entry<String, File> root : fileProvider.mRoots.entrySet() ) {
			String rootPath = root.getValue().getPath();
			if ( pdfFilePath.startsWith(rootPath) && (mostSpecificRoot == null || rootPath.length() > mostSpecificRoot.getValue()
					.getPath()
					.length()) ) {
				mostSpecificRoot = root;
			}
		}
        if (mostSpecificRoot == null) {
            throw new IllegalArgumentException("Failed to find configured root that contains " + pdfFilePath);
        }

        // Figure out the relative path
        String mostSpecificRootPath = mostSpecificRoot.getValue().getPath();
        // The separator after the root is skipped. For root "/data/files/adr", rootLen is 16 and
        // relativePath becomes "Payload/a.pdf".
        int rootLen = mostSpecificRootPath.endsWith("/") ? mostSpecificRootPath.length() : mostSpecificRootPath.length() + 1;
        String relativePath = pdfFilePath.substring(rootLen);

        // Build the content uri
        String encodedContentPath = Uri.encode(mostSpecificRoot.getKey()) + '/' + Uri.encode(relativePath, "/");
        Uri contentUri = new Uri.Builder().scheme("content")
                .authority(fileProvider.mAuthority)
                .encodedPath(encodedContentPath)
                .build();

        // Create intent to view the pdf
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(contentUri, "application/pdf");
        // setFlags replaces any existing flags. The read grant lets the viewer app open the
        // content URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            MBViewManager.instance.startActivity(intent);
        } catch (ActivityNotFoundException e){
            Log.w("ADR", "Could not launch pdf activity");
            // Without a viewer the user gets a popup outcome instead of a crash. execute still
            // returns null.
            MBApplicationController.instance.handleOutcome(new MBOutcome("OUTCOME-popup_no_pdf_viewer", null));
        }

        return null;
    }
}
