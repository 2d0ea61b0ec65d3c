/*
 * Keeps link navigation inside the WebView: each requested URL is loaded into the same view and
 * reported as handled.
 */
package app.quiz.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class QuizWebViewClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
