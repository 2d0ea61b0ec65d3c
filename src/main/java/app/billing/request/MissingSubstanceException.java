/*
 * Resource exception type with no fields or constructors of its own.
 */
package app.billing.request;

import app.core.ResourceException;

public class MissingSubstanceException extends ResourceException {}
