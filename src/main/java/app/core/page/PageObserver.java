package app.core.page;

/**
 * Registered with MBApplicationController.getPageObservers() while its page is resumed.
 */
public interface PageObserver
{
}
