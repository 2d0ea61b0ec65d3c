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
            final DangerousGoodsAdapter adapter = DangerousSubstancesScreen.getAdapter(screen);
            final MBDocument document = DangerousSubstancesScreen.loadDocument(screen, DangerousSubstancesScreen.getSortMode(screen));
            final SortOrder sortMode = DangerousSubstancesScreen.getSortMode(screen);

            // The list reads the adapter on the UI thread, so its data is replaced there, in the
            // same post as notifyDataSetChanged.
            screen.getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    adapter.document = document;
                    adapter.items = adapter.document
                            .getElementsWithName("DangerousGood");

                    // A fresh cache is needed because cached section positions refer to the previous list.
                    adapter.positionCache = new SparseIntArray(adapter.items.size());
                    adapter.setSortMode(sortMode);

                    new NotifyAdapterRunnable(LoadDataTask.this).run();
                }
            });
        }
        finally
        {
            // Dismissed in finally, so the loader disappears even when the query throws.
            latch.dismiss();
        }

    }
}
