package ui;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * What a request needs from the page that starts it: its lifecycle (to bind the request to),
 * the loading page and the load result flag.
 *
 * @param <E> the lifecycle event type (ActivityEvent or FragmentEvent)
 */
public interface BaseViewInterface<E> extends LifecycleProvider<E> {

    void showLoading(boolean isLoading);

    /**
     * @param clickable true makes the loading page take the touches meant for the content below
     */
    void showLoading(boolean isLoading, boolean clickable);

    void setLoadDataSuccess(boolean loadDataSuccess);

    void finish();
}
