/*
 * Declares no members of its own and only binds SelfTyped to its own type.
 */
package app.location.places;

import app.billing.types.SelfTyped;

public abstract interface PlaceBufferCallback extends SelfTyped<PlaceBufferCallback>{}
