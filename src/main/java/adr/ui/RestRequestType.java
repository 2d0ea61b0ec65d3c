/*
 * Named REST operations as shared constants, each able to build its own request document.
 * createDocument makes a new MBGenericRestRequest and writes the operation name into both the
 * applicationId and name attributes of its first Operation element, so adrNews yields a request
 * with both set to "ADR-News".
 */
package adr.ui;

import app.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.model.MBDocument;

public final class RestRequestType {

	public final String operationName;
	
	public RestRequestType(String operationName) {
		this.operationName = operationName;
	}
	
	public static final RestRequestType register = new RestRequestType("Register");
	public static final RestRequestType adrNews = new RestRequestType("ADR-News");
	public static final RestRequestType adrLocations = new RestRequestType("ADR-Locations");
	public static final RestRequestType updateUser = new RestRequestType("UpdateUser");
	public static final RestRequestType videos = new RestRequestType("Videos");
	public static final RestRequestType productList = new RestRequestType("ProductList");
	
	public MBDocument createDocument() {
		MBDocument request = DocumentStore.getInstance().newDocument("MBGenericRestRequest");
		request.setValue(operationName, "Operation[0]/@applicationId");
		request.setValue(operationName, "Operation[0]/@name");
		return request;
	}
}
