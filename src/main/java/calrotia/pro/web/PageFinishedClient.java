/*
 * WebView client that dismisses the owning CalroTiaProFragment's progress dialog when a page
 * finishes loading, ending the wait that trackScreenView started.
 */
package calrotia.pro.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PageFinishedClient extends WebViewClient {

  public final CalroTiaProFragment fragment;

  public PageFinishedClient(CalroTiaProFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    CalroTiaProFragment.getProgressDialog(fragment).dismiss();
  }

}
