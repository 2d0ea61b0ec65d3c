package app.news;

import app.feedback.DocumentAction;
import app.client.mobile.framework.core.action.OutcomeHandler;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Opens the detail page for one news item. The path must lead to an item element that contains
 * an "item[n]" segment.
 */
public class NewsDetailPage extends DocumentAction implements
		OutcomeHandler {
	public static final Pattern ITEM_INDEX_PATTERN = Pattern.compile("item\\[([0-9]*)\\]");
	
	@Override
	public MBOutcome execute(MBDocument doc, String path) {
		MBDocument selectedItem = doc.clone();
		MBElement item = selectedItem.getValueForPath(path);
		MBElement selectedItemElement = selectedItem.createElementWithName("selectedItem");

		// The index is taken from the path. For example, ".../item[3]" gives index "3". If there
		// is no match, group(1) throws IllegalStateException.
		Matcher matcher = ITEM_INDEX_PATTERN.matcher(path);
		matcher.find();
		
		selectedItemElement.setAttributeValue(matcher.group(1), "index");
		selectedItemElement.addElement(item);
		
		return new MBOutcome("OUTCOME-page_news_detail", selectedItem);
	}
}
