package adr.ui;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;

import java.io.File;

public class AdrPaths {
	/**
	 * Resolved once when the class loads, so MBApplicationController.instance must be set before anything
	 * touches AdrPaths.
	 */
	public static final String adrDirectory = 
			MBApplicationController.instance.getFilesDir().getAbsolutePath() + File.separator + "ADR";

	/**
	 * Relative, unlike the others: it is not rooted in the files directory.
	 */
	public static final String payloadDirectory = 
			"ADR" + File.separator + "Payload";

	public static final String extractedPayloadDirectory =
			adrDirectory + File.separator + "Payload";
		
	public static final String payloadZipFile = 
			MBApplicationController.instance.getFilesDir() + File.separator + "Payload.zip";
}
