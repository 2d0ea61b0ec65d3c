package app.state;

import app.feedback.DocumentAction;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.core.service.DocumentDefinitionRegistry;
import app.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.configuration.mvc.MBDocumentDefinition;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

/**
 * Handles the deletion of one or more documents, depending on the action parameter.
 * If the parameter starts with //, the document with the id following this pattern is deleted and the app
 * will exit depending on the id:
 *   - ApplicationState: exit the app
 *   - anything else: stay in the app
 * Other than that, if the action parameter is "/", the following documents are reset:
 *   - ApplicationState
 *   - TransportList
 *   - UnAndGeviSearchHistory
 * If these are reset, the app will exit.
 */
public class StateResetAction extends DocumentAction implements OutcomeHandler {

	public StateResetAction() {
      super();
   }

	@Override
	public MBOutcome execute(MBDocument document, String dataPath) {
		boolean exitApp = false;

	    // A parameter of the form "//X" deletes only document X, and the app exits only when X is
	    // exactly "ApplicationState". Any other parameter, including an empty one, deletes
	    // nothing.
	    if (dataPath.startsWith("//")) {
    		String id = dataPath.substring(2);
    		resetDocument(id);
    		if (id.equals("ApplicationState")) exitApp = true;
    	} else if (dataPath.equals("/")) {
    		resetDocument("ApplicationState");
    		resetDocument("TransportList");
    		resetDocument("UnAndGeviSearchHistory");
	        exitApp = true;
    	}

		// The exit runs only after every requested deletion, so the documents are gone before the
		// app finishes.
		if (exitApp) {
			MBViewManager.instance.finish();
		}

		return null;
	}
	
	/**
	 * docId must name a registered document definition, because the definition is used without a
	 * check.
	 */
	public final void resetDocument(String docId) {
    	MBDocumentDefinition definition = DocumentDefinitionRegistry.getInstance().getDefinition(docId);
    	DocumentStore.getInstance().deleteDocument(definition.getName());
	}
}
