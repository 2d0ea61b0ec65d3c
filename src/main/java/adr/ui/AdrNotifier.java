/*
 * Static helpers around the ADR payload: showNotice runs a ShopDownloadDialog on the view
 * manager's UI thread, which shows a confirm dialog leading to the shop. isPayloadDownloaded reads
 * product "0" in the billing catalog, and the two date checks compare the current time against a
 * fixed day of the given year.
 */
package adr.ui;

import app.billing.adr.AdrManager;
import app.billing.adr.ShopCatalog;

import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class AdrNotifier {
	
	public static String newAdrTitle = "NewADRAvailable";
	public static String noLongerValidTitle = "ADRNoLongerLegallyValid";

	public static void showNotice(String message) {
		MBViewManager manager = MBViewManager.instance;
		manager.runOnUiThread(new ShopDownloadDialog(manager, message));
	}
	
	/**
	 * Returns false when the catalog or product "0" is absent, so a missing catalog reads as not
	 * downloaded.
	 */
	public static boolean isPayloadDownloaded() {
		boolean downloaded = false;
		ShopCatalog catalog = AdrManager.getInstance().productStore;
		if(catalog != null) {
			MBElement product = catalog.findProduct("0");
			if(product != null) {
				downloaded = product.getBooleanForAttribute("fileDownloaded");
			}
		}
		return downloaded;
	}
	
	public static boolean isPastYear(int year) {
		GregorianCalendar before = new GregorianCalendar(year, Calendar.JANUARY, 1);
		return (new GregorianCalendar()).after(before);
	}
	
	/**
	 * True only once now is after midnight at the start of 1 July of year, in the default time
	 * zone.
	 */
	public static boolean isPastMidYear(int year) {
		GregorianCalendar before = new GregorianCalendar(year, Calendar.JULY, 1);
		return (new GregorianCalendar()).after(before);
	}
}
