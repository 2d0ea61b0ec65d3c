package app.pages.outcome;

import app.core.ResourceException;

/**
 * Carries a text and a resource name, both passed unchanged to ResourceException.
 */
public class SearchValidationException extends ResourceException
{

	public SearchValidationException(String pText, String pResource)
	{
		super(pText, pResource);
	}
}
