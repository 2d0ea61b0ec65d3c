package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.client.mobile.framework.core.config.AppConfig;

import backend.BackendServer;

import com.melrevia.mobile.bva.adr.free.SplashScreen;
import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (README): launches the launcher activity in Robolectric as Android would, runs the
 * main looper until the first screen shows and writes a PNG and a text dump of each screen to -Dstart.out. With
 * -Dstart.outcome=NAME it then fires that outcome and writes the screen (and a shown alert) again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
  private final File out = new File(System.getProperty("start.out", "target/start"));
  private int shot;
  private BackendServer backend;

  /** The backend stand-in on 127.0.0.1 (port -Dbackend.port, else a free one), and the app pointed at it. */
  @Before
  public void startBackend() throws Exception
  {
    backend = BackendServer.start(Integer.getInteger("backend.port", 0));
    AppConfig.getInstance().setString(AppConfig.SERVER_BASE_URL, backend.getBaseUrl());
  }

  @After
  public void stopBackend()
  {
    System.out.println("backend " + backend.getBaseUrl() + ": users " + backend.users + ", devices " + backend.devices);
    backend.stop();
  }

  @Test
  public void start() throws Exception
  {
    out.mkdirs();
    Activity splash = Robolectric.buildActivity(SplashScreen.class, launcherIntent()).setup().get();
    snapshot(splash, "splash");
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    settle();
    snapshot(main, "main");
    String outcome = System.getProperty("start.outcome");
    if (outcome != null)
    {
      MBApplicationController.instance.handleOutcome(new MBOutcome(outcome, null));
      settle();
      snapshot(main, "outcome");
      Dialog dialog = ShadowDialog.getLatestDialog();
      if (dialog != null && dialog.isShowing()) snapshot(dialog.getWindow().getDecorView(), "Dialog", "outcome-dialog");
    }
  }

  /** Outcomes are handled off the UI thread; their pages and alerts arrive on the main looper meanwhile. */
  private void settle() throws InterruptedException
  {
    for (int i = 0; i < 200; i++)
    {
      ShadowLooper.idleMainLooper();
      Thread.sleep(10);
    }
  }

  private Intent launcherIntent()
  {
    return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(RuntimeEnvironment.getApplication(), SplashScreen.class.getName());
  }

  private void snapshot(Activity activity, String name) throws Exception
  {
    snapshot(activity.getWindow().getDecorView(), activity.getClass().getName(), name);
  }

  private void snapshot(View root, String title, String name) throws Exception
  {
    String base = String.format("%02d-%s", ++shot, name);
    root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 480, 800);
    Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream png = new FileOutputStream(new File(out, base + ".png")))
    {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
    }
    try (PrintWriter text = new PrintWriter(new File(out, base + ".txt")))
    {
      text.println(title);
      dump(root, text, "");
    }
    System.out.println("screen " + base + ": " + title + " -> " + new File(out, base + ".png"));
  }

  private void dump(View view, PrintWriter text, String indent)
  {
    if (view.getVisibility() != View.VISIBLE) return;
    String id = view.getId() > 0 ? safeName(view) : "";
    text.println(indent + view.getClass().getSimpleName() + id + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
    if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), text, indent + "  ");
  }

  private String safeName(View view)
  {
    try { return " #" + view.getResources().getResourceEntryName(view.getId()); } catch (RuntimeException e) { return ""; }
  }
}
