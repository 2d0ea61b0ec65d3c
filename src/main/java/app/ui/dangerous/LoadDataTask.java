package app.ui.dangerous;

import android.util.SparseIntArray;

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
    public final ProgressHandle latch;

    public LoadDataTask(DangerousSubstancesScreen screen, ProgressHandle latch) {
        this.screen = screen;
        this.latch = latch;
    }

    @Override
    public void runTask()
    {
        // The document is queried with the searchQuery and sort mode current when the task runs.
        try
        {
            DangerousGoodsAdapter adapter = DangerousSubstancesScreen.getAdapter(screen);
            MBDocument document = DangerousSubstancesScreen.loadDocument(screen, DangerousSubstancesScreen.getSortMode(screen));
            SortOrder sortMode = DangerousSubstancesScreen.getSortMode(screen);

            adapter.document = document;
            adapter.items = adapter.document
                    .getElementsWithName("DangerousGood");

            // A fresh cache is needed because cached section positions refer to the previous list.
            adapter.positionCache = new SparseIntArray(adapter.items.size());
            adapter.setSortMode(sortMode);

            // notifyDataSetChanged must run on the UI thread, hence the post.
            screen.getActivity().runOnUiThread(new NotifyAdapterRunnable(LoadDataTask.this));
        }
        finally
        {
            // Dismissed in finally, so the loader disappears even when the query throws.
            latch.dismiss();
        }

    }
}
