package app.core.storage.sqlite.exceptions;

/**
 * The database file to install is missing.
 */
public class DatabaseNotFoundException extends RuntimeException
{
  public DatabaseNotFoundException(String message)
  {
    super(message);
  }
}
