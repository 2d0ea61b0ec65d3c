package app.pages.outcome;

import app.core.ResourceException;

/**
 * Carries a text and a resource name, both passed unchanged to ResourceException.
 */
public class StringPairPageB extends ResourceException
{

	public StringPairPageB(String pText, String pResource)
	{
		super(pText, pResource);
	}
}
