package app.video.pages;

import adr.ui.RestRequestType;
import app.feedback.DocumentAction;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.billing.util.AppUtil;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.List;

/**
 * Turns the Videos action result into either the video list page or a no-videos popup.
 */
public class VideoListPage extends DocumentAction implements OutcomeHandler
{
	@Override
	public MBOutcome execute(MBDocument aDocument, String path)
	{
		String language = AppUtil.getApplicationLanguage();

		// Danish is requested as English
		if (language.equalsIgnoreCase("da"))
		{
			language = "en";
		}

		// Get a new document for the videos-request
		MBDocument theVideosRequestDocument = RestRequestType.videos.createDocument();

		// Add language parameter
		AppUtil.addOperationParameter(language, "language", theVideosRequestDocument);

		// A null result skips the checks below and still returns the page_video_list outcome, with
		// a null document.
		MBDocument theResultDocument = runAction("Videos", theVideosRequestDocument);

		if (theResultDocument != null)
		{
			// Check that any videos was found
			List<MBElement> theVideos = theResultDocument.getValueForPath("/Videos[0]/Video");
			// An empty list ends here with the no-videos popup, so the list page is not opened
			// with zero videos.
			if (theVideos.isEmpty())
			{
				return new MBOutcome("OUTCOME-popup_no_videos_found", null);
			}

			// Set the correct imagelink for all the videos by adding the new attribute "image" with the correct value
			for (MBElement element : theVideos)
			{
				element.setAttributeValue("http://img.youtube.com/vi/" + element.getValueForAttribute("id") + "/default.jpg", "image");
			}
		}

		return new MBOutcome("OUTCOME-page_video_list", theResultDocument);
	}
}
