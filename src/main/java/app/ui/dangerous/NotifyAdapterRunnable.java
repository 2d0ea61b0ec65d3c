package app.ui.dangerous;

public class NotifyAdapterRunnable implements Runnable
{
    public final LoadDataTask task;

    public NotifyAdapterRunnable(LoadDataTask task) {
        this.task = task;
    }

    /**
     * LoadDataTask runs this on the UI thread, right after it replaced the adapter's data there.
     */
    @Override
    public void run()
    {
        DangerousGoodsAdapter adapter = DangerousSubstancesScreen.getAdapter(task.screen);
        adapter.notifyDataSetChanged();
    }
}
