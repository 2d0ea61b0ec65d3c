package start;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import app.client.mobile.framework.core.config.AppConfig;

import backend.BackendServer;

import com.melrevia.mobile.bva.adr.free.SplashScreen;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (README): launches the launcher activity in Robolectric as Android would, runs the
 * main looper until the first screen shows and writes a PNG and a text dump of each screen to -Dstart.out. With
 * -Dstart.script=FILE it then runs the file's commands, one a line, as a user would: click TEXT, longclick TEXT,
 * type TEXT VALUE, back, launch (the launcher icon again), wait SECONDS, shot NAME. Activities the app starts become the screen; other intents and
 * toasts are printed.
 * -Dstart.location=LAT,LON sets the device's location.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
  private final File out = new File(System.getProperty("start.out", "target/start"));
  private int shot;
  private int toasts;
  private BackendServer backend;
  private Activity main;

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
    launch();
    snapshot(main, "main");
    if (System.getProperty("start.location") != null) setLocation(System.getProperty("start.location"));
    String script = System.getProperty("start.script");
    if (script != null)
      for (String line : Files.readAllLines(Paths.get(script)))
        if (!line.trim().isEmpty() && !line.startsWith("#")) run(line.trim().split(" ", 2));
  }

  private void run(String[] command) throws Exception
  {
    System.out.println("> " + String.join(" ", command));
    String arg = command.length > 1 ? command[1] : "";
    switch (command[0])
    {
      case "click": click(find(screen(), arg, false)); break;
      case "type": String[] field = arg.split(" ", 2); ((EditText) find(screen(), field[0], true)).setText(field[1]); break;
      case "back": Dialog shown = ShadowDialog.getLatestDialog(); if (shown != null && shown.isShowing()) shown.onBackPressed(); else main.onBackPressed(); break;
      case "longclick": for (View v = find(screen(), arg, false); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v.isLongClickable()) { v.performLongClick(); break; } break;
      case "launch": launch(); break;
      case "wait": Thread.sleep((long) (Double.parseDouble(arg) * 1000)); ShadowLooper.idleMainLooper((long) (Double.parseDouble(arg) * 1000), TimeUnit.MILLISECONDS); break;
      case "shot": snapshot(screen(), main.getClass().getName(), arg); return;
      default: throw new IllegalArgumentException("unknown command " + command[0]);
    }
    settle();
    if (ShadowToast.shownToastCount() > toasts) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    toasts = ShadowToast.shownToastCount();
    for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
    {
      System.out.println("intent: " + intent + " extras " + intent.getExtras());
      if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName()))
      {
        main = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
      }
    }
  }

  /** Taps the launcher icon: the splash screen, then the activity it hands over to, in this same process. */
  private void launch() throws Exception
  {
    Activity splash = Robolectric.buildActivity(SplashScreen.class, launcherIntent()).setup().get();
    snapshot(splash, "splash");
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    settle();
  }

  /** LAT,LON: the location permission granted and a fresh fix there from every provider; other values: only the permission. */
  private void setLocation(String latLon)
  {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    String[] parts = latLon.split(",");
    if (parts.length != 2) return;
    LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
    for (String provider : manager.getAllProviders())
    {
      Location fix = new Location(provider);
      fix.setLatitude(Double.parseDouble(parts[0]));
      fix.setLongitude(Double.parseDouble(parts[1]));
      fix.setTime(System.currentTimeMillis());
      shadowOf(manager).setProviderEnabled(provider, true);
      shadowOf(manager).setLastKnownLocation(provider, fix);
    }
  }

  /** The shown dialog, else the current activity. */
  private View screen()
  {
    Dialog dialog = ShadowDialog.getLatestDialog();
    return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : main.getWindow().getDecorView();
  }

  /**
   * The first visible view whose text (or, for inputs, shown hint or id name) contains the given text, or a view that
   * shows no text (an image button) with that id name.
   */
  private View find(View view, String text, boolean input)
  {
    if (view.getVisibility() != View.VISIBLE) return null;
    if (view instanceof TextView && (view instanceof EditText || !input))
    {
      TextView textView = (TextView) view;
      String hint = textView.getHint() == null ? "" : textView.getHint().toString();
      if (textView.getText().toString().contains(text) || (input && ((hint.contains(text) && textView.length() == 0) || safeName(view).contains(text)))) return view;
    }
    else if (!input && !(view instanceof ViewGroup) && safeName(view).equals(" #" + text)) return view;
    if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
      {
        View found = find(((ViewGroup) view).getChildAt(i), text, input);
        if (found != null) return found;
      }
    return null;
  }

  /** Clicks the view or its nearest clickable parent; a list row is clicked as the list's item. */
  private void click(View view)
  {
    if (view == null) throw new IllegalArgumentException("nothing to click");
    for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
    {
      if (v.isClickable()) { v.performClick(); return; }
      if (v.getParent() instanceof AdapterView)
      {
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        return;
      }
    }
    view.performClick();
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
