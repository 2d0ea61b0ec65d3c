package app.billing.types;

/**
 * Marker interface parameterized with the type that implements it.
 */
public interface SelfTyped<T> {}
