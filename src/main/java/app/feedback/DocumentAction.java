package app.feedback;

import app.core.services.DocumentStore;
import core.services.handlers.RestRequestHandler;

import com.melrevia.mobile.mobbl.core.model.MBDocument;

/**
 * Base class for actions that work with documents of the document store
 *
 */
public class DocumentAction {
    
    /**
     * Executes the service through its request handler and returns the resulting document
     */
    public MBDocument runAction(String service, MBDocument doc) {
	// The cast assumes the handler for this service is a RestRequestHandler. Any other handler
	// type throws ClassCastException.
	return ((RestRequestHandler)(DocumentStore.getInstance().getHandlerForDocument(service))).execute(service, doc).getDocument();
    }
    
    /**
     * Loads the document for the given service from the document store
     */
    public MBDocument loadDocument(String service) {
	return DocumentStore.getInstance().loadDocument(service);
    }

}
