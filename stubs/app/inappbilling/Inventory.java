// Stand-in for the store billing library's inventory: product details and owned purchases by SKU.
package app.inappbilling;

import app.billing.ProductDetails;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	public final Map<String, ProductDetails> productDetails = new HashMap<>();
	public final Map<String, Purchase> purchases = new HashMap<>();
}
