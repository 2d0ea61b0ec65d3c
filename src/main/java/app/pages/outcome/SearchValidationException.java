/*
 * Resource exception whose text and resource name go straight to ResourceException.
 */
package app.pages.outcome;

import app.core.ResourceException;

public class SearchValidationException extends ResourceException
{

	public SearchValidationException(String text, String resource)
	{
		super(text, resource);
	}
}
