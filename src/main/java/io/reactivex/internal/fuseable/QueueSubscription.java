package io.reactivex.internal.fuseable;

import org.reactivestreams.Subscription;

/**
 * Represents a subscription that also has queue semantics.
 *
 * @param <T> the value type
 */
public interface QueueSubscription<T> extends QueueFuseable<T>, Subscription {

}
