/*
 * An empty interface whose only part is binding SelfTyped to itself.
 */
package app.location.places;

import app.billing.types.SelfTyped;

public interface PlaceResultCallback extends SelfTyped<PlaceResultCallback>{}
