package app.billing;

/**
 * Store details of one product, as the billing inventory reports them.
 */
public class ProductDetails {
	public final String title;
	public final String description;
	public final String price;

	public ProductDetails(String title, String description, String price) {
		this.title = title;
		this.description = description;
		this.price = price;
	}
}
