package app.ui.dangerous;

public class NotifyAdapterRunnable implements Runnable
{
    public final LoadDataTask task;

    public NotifyAdapterRunnable(LoadDataTask task) {
        this.task = task;
    }

    /**
     * LoadDataTask posts this so the adapter is notified on the UI thread.
     */
    @Override
    public void run()
    {
        DangerousGoodsAdapter adapter = DangerousSubstancesScreen.getAdapter(task.screen);
        adapter.notifyDataSetChanged();
    }
}
