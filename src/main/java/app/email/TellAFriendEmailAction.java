/*
 * Builds a tell-a-friend email from localized texts and hands it to the inherited email action; no
 * recipients are set, so the field keeps whatever it already holds.
 */
package app.email;

import app.feedback.EmailAction;
import app.core.services.Localizer;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class TellAFriendEmailAction extends EmailAction {

	public TellAFriendEmailAction() {
      super();
   }

   @Override
   public MBOutcome execute(MBDocument document, String path) {

      this.subject = Localizer.getInstance().getText("TellAFriendSubject");
      // The body is the salutation, a comma, a blank line, then the message text.
      this.body = Localizer.getInstance().getText("TellAFriendRecipientName") + ",\n\n" +
            Localizer.getInstance().getText("TellAFriendEmailContent");
      super.execute(document, path);

      return null;
	}
}
