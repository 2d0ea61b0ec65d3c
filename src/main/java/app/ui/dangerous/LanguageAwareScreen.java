package app.ui.dangerous;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.billing.PurchaseResultController;
import app.adr.mobile.framework.base.view.ChangeListener;

/**
 * Base screen for the substances pages that follows the data language setting.
 *
 */
public class LanguageAwareScreen extends PurchaseResultController implements ChangeListener {
    @Override
    public void trackScreenView(Bundle savedInstanceState) {
        super.trackScreenView(savedInstanceState);

        // Refresh
        String property = "/Configuration[0]/@dataLanguageCode";

        // The data language is refreshed before this screen subscribes; acceptValueChange then
        // receives changes under this path.
        pageContext.configStore.refresh(property);
        pageContext.getValueListeners(property).add(this);
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater) {
        // The base view is built first and then handed to the subclass hook.
        final ViewGroup root = super.createView(inflater);
        return decorateView(root);
    }

    // Subclasses provide the page content
    public ViewGroup decorateView(ViewGroup root) {
        // Subclasses must override this; the base version always throws a NullPointerException.
        throw null;
    }

    /**
     * Returns true without acting on the change.
     */
    @Override
    public boolean acceptValueChange(String newValue, String oldValue, String path) {
        // Nothing for now
        return true;

    }

}
