package app.email;

import app.feedback.EmailAction;
import app.client.mobile.framework.core.config.AppConfig;
import app.core.services.Localizer;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class FeedbackEmailAction extends EmailAction {

	public FeedbackEmailAction() {
      super();
   }

   @Override
   public MBOutcome execute(MBDocument document, String path) {

      // Recipients, subject and body are set before super.execute. The body is the localized
      // salutation followed by a comma and a blank line.
      this.recipients = new String[]{AppConfig.getInstance().getString("feedbackEmailAddress")};
      this.subject = Localizer.getInstance().getText("FeedbackSubject");
      this.body = Localizer.getInstance().getText("FeedbackRecipientName") + ",\n\n";
      // The result of super.execute is discarded, and this always returns null.
      super.execute(document, path);

      return null;
	}
}
