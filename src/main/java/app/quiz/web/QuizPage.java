/*
 * Builds a page that shows a fixed web quiz inside a WebView. createView inflates the page layout
 * and puts a styled title header above its content. It then loads the quiz address into the
 * layout's web view, with JavaScript on and a QuizWebViewClient so that followed links stay in
 * that view.
 */
package app.quiz.web;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.billing.PurchaseResultController;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.client.android.framework.core.view.builder.StyleHandler;
import app.res.drawable.LayoutIds;
import app.res.drawable.ViewIds;

import com.melrevia.mobile.mobbl.core.view.components.MBHeader;

public class QuizPage extends PurchaseResultController {
	
	@Override
	public ViewGroup createView(LayoutInflater inflater) {

		// Create view & assign title
		LinearLayout contentView = (LinearLayout) inflater.inflate(LayoutIds.page_quiz, null);
		final StyleHandler styleHandler = ConfigHolder.getInstance().styleHandler;
		MBHeader header = new MBHeader(getContext());
		header.setTitleText(this.pageContext.getTitle());
		styleHandler.stylePageHeader(header);
		styleHandler.stylePageTitle(header.getTitleView());
		// Index 0 places the header before every child the inflated layout already holds, so it
		// sits above the web view.
		contentView.addView(header, 0);
		
		// Assign webView
		WebView webView = (WebView) contentView.findViewById(ViewIds.quizWebView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new QuizWebViewClient());
        webView.loadUrl("http://game.example/quiz/gevaarlijke-stoffen-quiz");
        return contentView;
	}
	
}
