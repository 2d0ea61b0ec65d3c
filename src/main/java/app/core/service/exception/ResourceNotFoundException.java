package app.core.service.exception;

import app.core.ResourceException;

/**
 * A configured resource that does not exist or cannot be read.
 */
public class ResourceNotFoundException extends ResourceException
{
  public ResourceNotFoundException(String message)
  {
    super(message);
  }
}
