package app.core;

public class ResourceException extends RuntimeException
{
   public String message = null;

   public ResourceException(final String message, final String cause)
   {
      // getMessage() returns the second argument. The first is kept only in the public field.
      super(cause);
      this.message = message;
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
