/*
 * Empty abstract base type with no state or behavior of its own.
 */
package places.personalized.parcel;

public abstract class PersonalizedBase {
}
