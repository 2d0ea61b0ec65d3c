package app.core.service.handler;

import core.services.handlers.RestRequestHandler;

/**
 * Base of the app's REST document handlers, which choose the answer format and the document name.
 */
public class DocumentHandler extends RestRequestHandler
{
}
