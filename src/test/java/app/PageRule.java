package app;

import adr.ui.AnalyticsTracker;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.client.android.framework.core.controller.base.BaseViewController;
import app.core.service.DocumentDefinitionRegistry;
import app.core.services.DocumentStore;
import app.core.services.Localizer;
import app.shop.document.XmlFormatHandler;
import app.ui.hazardlabel.HazardLabelImageFactory;
import app.ui.render.AppStyleHandler;
import app.ui.render.FormRowBuilder;
import app.ui.render.Base64ImageFactory;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.controller.MBPhoneViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The app's config, renderers and a view manager as the app's start sets them up (without its start outcomes), and
 * the English texts; run after a BackendRule when the test uses the backend.
 */
public class PageRule extends ExternalResource
{
  public MBPhoneViewManager viewManager;

  @Override
  protected void before()
  {
    DocumentDefinitionRegistry.loadConfig("config/config_phone.xml");
    ConfigHolder.getInstance().styleHandler = new AppStyleHandler();
    ConfigHolder.getInstance().rowRenderer.factories.register("ROW", new FormRowBuilder());
    ConfigHolder.getInstance().factoryRegistry.factories.register("CUSTOM_B64_IMAGE", new Base64ImageFactory());
    ConfigHolder.getInstance().factoryRegistry.factories.register("CUSTOM_HAZARD_LABEL_IMAGE", new HazardLabelImageFactory());
    DocumentStore.getInstance().dataHandlers.put("BVANewsDataHandler", new XmlFormatHandler());
    Localizer.getInstance().setLanguage("en");
    viewManager = Robolectric.buildActivity(MBPhoneViewManager.class).setup().get();
    AnalyticsTracker.getInstance().initTracker();
  }

  /** ApplicationState as onboarding leaves it: the language, role 2 and the e-mail address (none when null). */
  public static MBDocument onboard(String language, String email)
  {
    MBDocument state = DocumentStore.getInstance().loadDocument("ApplicationState");
    state.setValue(language, "Configuration[0]/@applicationLanguageCode");
    state.setValue("2", "UserSettings[0]/@roleIndex");
    if (email != null) state.setValue(email, "UserSettings[0]/@email");
    DocumentStore.getInstance().storeDocument(state);
    return state;
  }

  public static MBDocument state()
  {
    return DocumentStore.getInstance().loadDocument("ApplicationState");
  }

  /** Fires the outcome and waits until the top page is a new one of that class, with its view. */
  public <T extends BaseViewController> T show(String outcome, MBDocument document, Class<T> type)
  {
    List<BaseViewController> before = viewManager.getCurrentViewControllers();
    MBApplicationController.instance.handleOutcome(new MBOutcome(outcome, document));
    return waitForPage(type, before.isEmpty() ? null : before.get(0));
  }

  /** Waits until the top page is one of that class other than the given one, with its view. */
  public <T extends BaseViewController> T waitForPage(final Class<T> type, final BaseViewController old)
  {
    waitFor(new Callable<Boolean>()
    {
      @Override
      public Boolean call()
      {
        List<BaseViewController> shown = viewManager.getCurrentViewControllers();
        return !shown.isEmpty() && shown.get(0) != old && type.isInstance(shown.get(0)) && shown.get(0).getView() != null;
      }
    });
    return type.cast(viewManager.getCurrentViewControllers().get(0));
  }

  /** Runs the main looper until the outcome worker's work shows. */
  public static void waitFor(Callable<Boolean> condition)
  {
    try
    {
      for (int i = 0; i < 500; i++)
      {
        ShadowLooper.idleMainLooper();
        if (condition.call()) return;
        Thread.sleep(10);
      }
    }
    catch (Exception e)
    {
      throw new AssertionError(e);
    }
    throw new AssertionError("timed out");
  }
}
