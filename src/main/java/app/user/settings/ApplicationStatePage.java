/*
 * Registers the page as a DocumentStore listener under "ApplicationState" when its screen view is
 * tracked, and removes it again when its state is unregistered. Document updates are passed
 * straight to the parent.
 */
package app.user.settings;

import android.os.Bundle;

import app.billing.PurchaseResultController;
import app.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.model.MBDocument;

import java.util.Map;
import java.util.Set;

public class ApplicationStatePage extends PurchaseResultController {

	@Override
	public void onDocumentUpdated(MBDocument mbDocument) {
		super.onDocumentUpdated(mbDocument);
	}

	@Override
	public void unregisterState() {
		Map<String, Set<DocumentStore.Listener>> listeners = DocumentStore.getInstance().listeners;
		Set<DocumentStore.Listener> set = listeners.get("ApplicationState");
		// The map may hold no set for this key; the null check skips the removal in that case.
		if (set != null) {
			set.remove(this);
		}
		super.unregisterState();
	}

	@Override
	public void trackScreenView(Bundle extras) {		
		super.trackScreenView(extras);
		DocumentStore.getInstance().addListener("ApplicationState", this);
	}
}
