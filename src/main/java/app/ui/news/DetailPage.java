package app.ui.news;

import android.os.Bundle;

import app.billing.PurchaseResultController;

public class DetailPage extends PurchaseResultController {

    @Override
    public void trackScreenView(final Bundle bundle) {
        super.trackScreenView(bundle);
        // The result is discarded. The call throws if pageContext.document is null.
        pageContext.document.toString();
    }
}
