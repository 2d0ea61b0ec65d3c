package app.email;

import app.feedback.EmailAction;
import app.client.mobile.framework.core.services.Localizer;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class TellAFriendEmailAction extends EmailAction {

	public TellAFriendEmailAction() {
      super();
   }

   @Override
   public MBOutcome sendEmail(MBDocument document, String path) {

      // Recipients are left untouched here. The body is the salutation, a comma, a blank line,
      // then the localized content.
      this.subject = Localizer.getInstance().getString("TellAFriendSubject");
      this.body = Localizer.getInstance().getString("TellAFriendRecipientName") + ",\n\n" +
            Localizer.getInstance().getString("TellAFriendEmailContent");
      super.sendEmail(document, path);

      return null;
	}
}
