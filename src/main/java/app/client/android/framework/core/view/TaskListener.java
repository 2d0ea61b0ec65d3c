package app.client.android.framework.core.view;

/**
 * The party a background task works for.
 */
public interface TaskListener
{
}
