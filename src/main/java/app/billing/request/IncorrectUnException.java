package app.billing.request;

import app.core.ResourceException;

public class IncorrectUnException extends ResourceException {

	/**
	 * The title field ends up holding name, not the message argument.
	 */
	public IncorrectUnException(String name, String message) {
		super(message);
		this.title = name;
	}
}
