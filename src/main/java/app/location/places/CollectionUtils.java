/*
 * Copies collections into lists or sets, and returns the shared empty collection for null or empty
 * input.
 */
package app.location.places;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class CollectionUtils
{

	public static <E> List<E> toList(Collection<E> collection)
	{
		if (collection == null || collection.isEmpty())
		{
			return Collections.emptyList();
		} else
		{
			return new ArrayList<>(collection);
		}
	}

	public static <E> Set<E> toSet(List<E> list)
	{
		if (list == null || list.isEmpty())
		{
			return Collections.emptySet();
		} else
		{
			// Duplicates collapse here: a list [a, a, b] gives a set of two. The returned set
			// cannot be modified.
			return Collections.unmodifiableSet(new HashSet<>(list));
		}
	}
}
