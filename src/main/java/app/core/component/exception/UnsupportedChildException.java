package app.core.component.exception;

/**
 * A page or panel child of a kind no component is built for.
 */
public class UnsupportedChildException extends RuntimeException
{
  public UnsupportedChildException(String message)
  {
    super(message);
  }
}
