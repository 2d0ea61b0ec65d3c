// Stand-in for the store billing library's exception for a failed inventory query or consume.
package app.inappbilling;

public class BillingQueryException extends Exception {
	public final int responseCode;

	public BillingQueryException(int responseCode, String message) {
		super(message);
		this.responseCode = responseCode;
	}
}
