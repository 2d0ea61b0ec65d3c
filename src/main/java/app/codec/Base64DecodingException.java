package app.codec;

/**
 * Thrown when a text is not valid base64.
 */
public class Base64DecodingException extends Exception {
	public Base64DecodingException(String message, Throwable cause) {
		super(message, cause);
	}
}
