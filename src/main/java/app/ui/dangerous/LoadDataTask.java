package app.ui.dangerous;

import app.adr.db.DangerousGoodsDatabase.SortOrder;
import app.core.util.task.AsyncTask;
import app.client.android.framework.core.widget.progress.handle.ProgressHandle;

import com.melrevia.mobile.mobbl.core.model.MBDocument;

/**
 * Supporting background worker.
 * Will reload the dangerous goods list.
 *
 */
public class LoadDataTask extends AsyncTask
{

    public final DangerousSubstancesScreen screen;
    // Dismissal handle
    public final ProgressHandle progress;
    // What the query loaded, for NotifyAdapterRunnable
    public MBDocument document;
    public SortOrder sortMode;

    public LoadDataTask(DangerousSubstancesScreen screen, ProgressHandle progress) {
        this.screen = screen;
        this.progress = progress;
    }

    @Override
    public void runTask()
    {
        // The document is queried with the searchQuery and sort mode current when the task runs.
        try
        {
            document = screen.queryDocument(screen.sortMode);
            sortMode = screen.sortMode;

            // The list reads the adapter on the UI thread, so the adapter takes the new data
            // there, in the same post as its notification.
            screen.getActivity().runOnUiThread(new NotifyAdapterRunnable(this));
        }
        finally
        {
            // Dismissed in finally, so the loader disappears even when the query throws.
            progress.dismiss();
        }

    }
}
