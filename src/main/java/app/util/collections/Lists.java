/*
 * Treats a null list and a list with no elements alike, as empty.
 */
package app.util.collections;

import java.util.List;

public class Lists {

	public static boolean isEmpty(List<?> list) {
		// The null test comes first, so isEmpty is never called on null.
		return list == null || list.isEmpty();
	}
}
