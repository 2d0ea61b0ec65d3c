package lib.app.mobile.base.server.data.access.handler.mobbl;

import core.services.handlers.RestRequestHandler;

/**
 * The generic backend handler for MBGenericRestRequest documents (Operation with its Parameters);
 * answers are XML.
 */
public class MobblServerDataHandler extends RestRequestHandler
{
}
