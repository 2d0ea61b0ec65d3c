/*
 * Unchecked exception that can carry a title alongside its message; only the two-argument
 * constructor sets the title, so with any other constructor it stays null.
 */
package app.core;

public class ResourceException extends RuntimeException
{
   public String title = null;

   public ResourceException(final String title, final String message)
   {
      super(message);
      this.title = title;
   }

   public ResourceException()
   {
      super();
   }

   public ResourceException(final String message)
   {
      super(message);
   }

   public ResourceException(final String message, final Throwable cause)
   {
      super(message, cause);
   }
}
