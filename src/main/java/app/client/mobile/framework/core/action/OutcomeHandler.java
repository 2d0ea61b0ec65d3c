package app.client.mobile.framework.core.action;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

/**
 * An action bound to outcomes in the config. It runs off the UI thread.
 */
public interface OutcomeHandler
{
  /**
   * @param document the outcome's document, may be null
   * @param path the outcome's path or the action's parameter
   * @return the outcome to handle next, or null
   */
  MBOutcome execute(MBDocument document, String path);
}
