package app.ui.dangerous;

import android.util.SparseIntArray;

public class NotifyAdapterRunnable implements Runnable
{
    public final LoadDataTask task;

    public NotifyAdapterRunnable(LoadDataTask task) {
        this.task = task;
    }

    /**
     * LoadDataTask posts this so the adapter takes the loaded data and is notified on the UI thread.
     */
    @Override
    public void run()
    {
        DangerousGoodsAdapter adapter = task.screen.adapter;
        adapter.document = task.document;
        adapter.items = adapter.document
                .getElementsWithName("DangerousGood");

        // A fresh cache is needed because cached section positions refer to the previous list.
        adapter.positionCache = new SparseIntArray(adapter.items.size());
        adapter.setSortMode(task.sortMode);

        adapter.notifyDataSetChanged();
    }
}
