package app.shop.error;

import app.core.ResourceException;

/**
 * Thrown by DocumentLoadStub on every load; adds nothing to ResourceException.
 */
public class ShopException extends ResourceException {
}
