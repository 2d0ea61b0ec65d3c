package app.shop.error;

import app.core.ResourceException;

/**
 * Thrown when a REST request fails (no connection, an answer other than 2xx, or one that does not
 * parse), and by DocumentLoadStub on every load; adds nothing to ResourceException.
 */
public class RequestFailedException extends ResourceException {
}
