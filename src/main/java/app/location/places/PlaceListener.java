/*
 * A marker interface that binds SelfTyped to itself and holds an empty nested Callback interface.
 */
package app.location.places;

import app.billing.types.SelfTyped;

public interface PlaceListener extends SelfTyped<PlaceListener> {
	public static interface Callback {}
}
