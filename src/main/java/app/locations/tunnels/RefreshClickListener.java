package app.locations.tunnels;

import android.view.View;

import com.client.mobile.framework.core.controller.dialog.progress.ProgressHandle;
import com.client.mobile.framework.core.view.ProgressStyle;

public class RefreshClickListener implements View.OnClickListener
{
  public final LocationPage screen;

  @Override
  public void onClick(View view1)
  {
    // The progress is shown before the task starts; RefreshTask finishes this handle, so each
    // click owns exactly one.
    ProgressHandle handle = ProgressHandle.show(ProgressHandle.Target.activity, ProgressStyle.DEFAULT);
    (new RefreshTask(this, handle)).start();
  }

  public RefreshClickListener(LocationPage locationpage)
  {
    screen = locationpage;
  }
}
