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
		LinearLayout v = (LinearLayout) inflater.inflate(LayoutIds.page_quiz, null);
		final StyleHandler pageContext = ConfigHolder.getInstance().styleHandler;
		MBHeader header = new MBHeader(getContext());
		header.setTitleText(this.pageContext.getTitle());
		pageContext.stylePageHeader(header);
		pageContext.stylePageTitle(header.getTitleView());
		v.addView(header, 0);
		
		// Assign webView
		WebView webview = (WebView) v.findViewById(ViewIds.quizWebView);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new QuizWebViewClient(this));
        webview.loadUrl("http://game.example/quiz/gevaarlijke-stoffen-quiz");
        return v;
	}
	
}
