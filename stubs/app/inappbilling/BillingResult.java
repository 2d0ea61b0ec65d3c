// Stand-in for the store billing library's result value (response code and message).
package app.inappbilling;

public class BillingResult {
	public final int responseCode;
	public final String message;

	public BillingResult(int responseCode, String message) {
		this.responseCode = responseCode;
		this.message = message;
	}
}
