package app.core.common.exception;

/**
 * A document path that cannot be resolved, e.g. one whose ".." goes above the root.
 */
public class PathException extends RuntimeException
{
  public PathException(String path)
  {
    super(path);
  }
}
