package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrevia.mobile.bva.adr.free.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (README): launches the launcher activity in Robolectric as Android would, runs the
 * main looper until the first screen shows and writes a PNG and a text dump of each screen to -Dstart.out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
  private final File out = new File(System.getProperty("start.out", "target/start"));
  private int shot;

  @Test
  public void start() throws Exception
  {
    out.mkdirs();
    Activity splash = Robolectric.buildActivity(SplashScreen.class, launcherIntent()).setup().get();
    snapshot(splash, "splash");
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    ShadowLooper.idleMainLooper();
    snapshot(main, "main");
  }

  private Intent launcherIntent()
  {
    return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(RuntimeEnvironment.getApplication(), SplashScreen.class.getName());
  }

  private void snapshot(Activity activity, String name) throws Exception
  {
    String base = String.format("%02d-%s", ++shot, name);
    View root = activity.getWindow().getDecorView();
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
      text.println(activity.getClass().getName());
      dump(root, text, "");
    }
    System.out.println("screen " + base + ": " + activity.getClass().getSimpleName() + " -> " + new File(out, base + ".png"));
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
