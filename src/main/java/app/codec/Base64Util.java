package app.codec;

import android.util.Base64;

public class Base64Util {

	/**
	 * Decodes base64 text; line breaks are allowed.
	 */
	public static byte[] decode(String s) throws Base64DecodingException {
		try {
			return Base64.decode(s, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			throw new Base64DecodingException("Bad base64: " + e.getMessage(), e);
		}
	}
}
