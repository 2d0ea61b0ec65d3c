/*
 * Background task that asks MainMenuPage to refresh its menu on the UI thread, passing forceReload
 * along. Whether that refresh returns, throws or ends in onError,
 * MainMenuPage.setMenuLoaded(owner, false) is called afterwards.
 */
package app.billing;

import app.client.android.framework.core.util.task.BackgroundTask;
import app.client.android.framework.core.view.TaskListener;

public class MenuRefreshTask extends BackgroundTask {
    public final MainMenuPage owner;
    public final boolean forceReload;

    public MenuRefreshTask(MainMenuPage owner, TaskListener listener, boolean forceReload) {
        super();
        this.owner = owner;
        this.forceReload = forceReload;
        this.listener = listener;
    }

    @Override
    public void onError(final Exception exception) {
        MainMenuPage.setMenuLoaded(owner, false);
    }

    @Override
    public void runTask() {
        try {
            MainMenuPage.refreshOnUiThread(owner, forceReload);
        } finally {
            MainMenuPage.setMenuLoaded(owner, false);
        }
    }
}
