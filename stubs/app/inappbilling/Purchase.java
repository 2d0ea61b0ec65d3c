// Stand-in for the store billing library's purchase record, parsed from the store's purchase JSON.
package app.inappbilling;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
	public final String sku;
	public final String developerPayload;

	public Purchase(String itemType, String json, String signature) throws JSONException {
		JSONObject o = new JSONObject(json);
		this.sku = o.optString("productId");
		this.developerPayload = o.optString("developerPayload");
	}

	Purchase(String sku) {
		this.sku = sku;
		this.developerPayload = "";
	}
}
