/*
 * Clears the ApplicationState flag showThousandPointsMessage and stores the document. It is
 * attached to the thousand-points dialog's positive button, so choosing it stops the dialog from
 * opening on screen view.
 */
package calrotia.pro.dialog;

import android.content.DialogInterface;

import app.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class DisableMessageClickListener implements DialogInterface.OnClickListener {

  public DisableMessageClickListener(ThousandPointsDialog thousandPointsDialog) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    final MBDocument document = DocumentStore.getInstance().loadDocument("ApplicationState");
    document.setValue(false, "/Configuration[0]/@showThousandPointsMessage");
    DocumentStore.getInstance().storeDocument(document);
  }

}
