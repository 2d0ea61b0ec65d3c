package app.pages.outcome;

import app.core.ResourceException;

/**
 * Carries a text and a resource name, both passed unchanged to ResourceException.
 */
public class IncorrectGeviUnException extends ResourceException
{

	public IncorrectGeviUnException(String pText, String pResource)
	{
		super(pText, pResource);
	}
}
