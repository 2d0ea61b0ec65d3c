package app.shop.service;

import app.shop.error.RequestFailedException;

import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.services.MBResultListenerDefinition;

/**
 * Document loading is not supported here; every call throws a {@link RequestFailedException}.
 */
public class DocumentLoadStub {

   public void load(String documentName, MBDocument document, MBResultListenerDefinition listenerDefinition) {
      // Arguments are ignored and no listener is notified.
      throw new RequestFailedException();
   }
}
