/*
 * Wraps the product list document and returns its Product elements, or an empty list when the path
 * yields null, so callers can iterate without a null check.
 */
package app.billing.adr;

import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.Collections;
import java.util.List;

public class ProductList {
	
	public final MBDocument document;
	
	public ProductList(MBDocument document) {
		this.document = document;
	}
	
	public List<MBElement> getProducts() {
		@SuppressWarnings("unchecked")
		List<MBElement> results = (List<MBElement>) document.getValueForPath("/Product");
		return results != null ? results : Collections.<MBElement>emptyList();
	}
}
