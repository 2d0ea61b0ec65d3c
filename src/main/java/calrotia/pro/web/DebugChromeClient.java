package calrotia.pro.web;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/**
 * Logs the console messages of the text-on-bill page; attached in development builds only.
 */
public class DebugChromeClient extends WebChromeClient
{
  public DebugChromeClient(CalroTiaProFragment fragment)
  {
  }

  @Override
  public boolean onConsoleMessage(ConsoleMessage message)
  {
    Log.d("ADR", message.sourceId() + ":" + message.lineNumber() + " " + message.message());
    return true;
  }
}
