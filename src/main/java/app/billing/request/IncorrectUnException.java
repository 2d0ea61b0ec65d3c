package app.billing.request;

import app.core.ResourceException;

public class IncorrectUnException extends ResourceException {

	/**
	 * The title argument (a text key for the alert title) ends up in the title field.
	 */
	public IncorrectUnException(String title, String message) {
		super(message);
		this.title = title;
	}
}
