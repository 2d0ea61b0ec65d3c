/*
 * Holds the app's default UTF-8 charset and encodes strings into bytes in a chosen charset.
 */
package app.client.android.lib.util;

import java.nio.charset.Charset;

public class TextEncoding {

	public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

	public static byte[] encodeString(String text, Charset charset) {
		return text.getBytes(charset);
	}
}
