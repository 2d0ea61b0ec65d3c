/*
 * Resource exception whose text and resource name go straight to ResourceException.
 */
package app.pages.outcome;

import app.core.ResourceException;

public class IncorrectGeviException extends ResourceException
{

	public IncorrectGeviException(String text, String resource)
	{
		super(text, resource);
	}
}
