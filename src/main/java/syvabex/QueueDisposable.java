package syvabex;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.QueueFuseable;

/**
 * Combination interface that queues up elements and is also Disposable.
 *
 * @param <T> the element type
 */
public interface QueueDisposable<T> extends QueueFuseable<T>, Disposable {

}
