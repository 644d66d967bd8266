package io.reactivex.internal.fuseable;

import io.reactivex.disposables.Disposable;

/**
 * Combination interface that queues up elements and is also Disposable.
 *
 * @param <T> the element type
 */
public interface QueueDisposable<T> extends QueueFuseable<T>, Disposable {

}
