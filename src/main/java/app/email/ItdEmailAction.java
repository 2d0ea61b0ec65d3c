package app.email;

import app.feedback.EmailAction;
import app.client.mobile.framework.core.config.AppConfig;
import app.core.services.Localizer;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class ItdEmailAction extends EmailAction {

	public ItdEmailAction() {
      super();
   }

   @Override
   public MBOutcome execute(MBDocument document, String path) {

      // Recipients, subject and body are set before super.execute. The body is the localized
      // salutation followed by a comma and a blank line.
      this.recipients = new String[]{AppConfig.getInstance().getString("itdEmailAddress")};
      this.subject = Localizer.getInstance().getText("ItdSubject");
      this.body = Localizer.getInstance().getText("ItdRecipientName") + ",\n\n";
      // The result of super.execute is discarded, and this always returns null.
      super.execute(document, path);

      return null;
	}
}
