/*
 * Object exposed to a WebView's JavaScript: the page reads the "Questions" document as text and,
 * when finished, passes back six language texts that are forwarded to the callback.
 */
package com.melrevia.mobile.bva.view.controllers.pro.calrotia;

import android.webkit.JavascriptInterface;

import app.mobile.shared.client.view.controllers.pro.calrotia.QuestionsCallback;
import app.core.services.DocumentStore;

public class CalroTiaProJSInterface
{
  public QuestionsCallback callback;

  public CalroTiaProJSInterface(QuestionsCallback callback)
  {
    this.callback = callback;
  }

  @JavascriptInterface
  public String getQuestionsXml()
  {
    // Each call loads the document from the store again and returns its string form.
    return DocumentStore.getInstance().loadDocument("Questions").toString();
  }

  @JavascriptInterface
  public void finishedAskingQuestions(String textNl, String textEn, String textDe, String textFr, String textDk, String textTr)
  {
    // The texts are forwarded in the same language order in which they were received.
    callback.saveSubstance(textNl, textEn, textDe, textFr, textDk, textTr);
  }
}
