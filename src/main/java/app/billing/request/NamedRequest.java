package app.billing.request;

import app.core.ResourceException;

public class NamedRequest extends ResourceException {

	/**
	 * The title field ends up holding name, not the message argument.
	 */
	public NamedRequest(String name, String message) {
		super(message);
		this.title = name;
	}
}
