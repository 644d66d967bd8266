/*
 * Buffers upstream items in a bounded deque and replays them downstream at the pace the subscriber
 * requests, while asking upstream for an unbounded amount. When the deque is full, the overflow
 * strategy either replaces a queued item and runs the overflow action, or cancels upstream and
 * signals MissingBackpressureException. A work-in-progress counter inherited from AtomicInteger
 * lets only one thread drain at a time. Signals arriving during a drain bump the counter so the
 * draining thread loops again. The deque is guarded by its own monitor, because onNext and drain
 * may touch it from different threads.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.BackpressureOverflowStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.functions.Action;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class FlowableOnBackpressureBufferStrategy<T> extends AbstractFlowableWithUpstream<T, T> {
    final long bufferSize;
    final Action onOverflow;
    final BackpressureOverflowStrategy overflowStrategy;

    public FlowableOnBackpressureBufferStrategy(Flowable<T> source, long bufferSize, Action onOverflow, BackpressureOverflowStrategy overflowStrategy) {
        super(source);
        this.bufferSize = bufferSize;
        this.onOverflow = onOverflow;
        this.overflowStrategy = overflowStrategy;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        // Each downstream subscriber gets its own buffer and state, wrapped around a fresh
        // upstream subscription.
        this.source.subscribe(new OnBackpressureBufferStrategySubscriber(subscriber, this.onOverflow, this.overflowStrategy, this.bufferSize));
    }

    /**
     * The inherited integer counts pending drain requests. Zero means no thread is draining.
     */
    static final class OnBackpressureBufferStrategySubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {
        final long bufferSize;
        volatile boolean cancelled;
        volatile boolean done;
        final Subscriber<? super T> downstream;
        /**
         * Written before the volatile done, so a drain that sees done also sees the error.
         */
        Throwable error;
        final Action onOverflowAction;
        final BackpressureOverflowStrategy overflowStrategy;
        final Deque<T> queue;
        final AtomicLong requested;
        Subscription upstream;

        OnBackpressureBufferStrategySubscriber(Subscriber<? super T> actual, Action onOverflowAction, BackpressureOverflowStrategy overflowStrategy, long bufferSize) {
            this.downstream = actual;
            this.onOverflowAction = onOverflowAction;
            this.overflowStrategy = overflowStrategy;
            this.bufferSize = bufferSize;
            this.requested = new AtomicLong();
            this.queue = new ArrayDeque<>();
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe(this);
                // Upstream is never throttled, and backpressure is absorbed entirely by the
                // bounded queue.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (!this.done) {
                Deque<T> dq = this.queue;
                boolean callOnOverflow = false;
                boolean callError = false;
                synchronized (dq) {
                    long size = dq.size();
                    // Full means exactly bufferSize items. With bufferSize 2 and queue [a, b], a
                    // new c gives [a, c] under DROP_LATEST, because pollLast drops the newest
                    // queued item. Under DROP_OLDEST it gives [b, c]. Any other strategy raises
                    // the error path.
                    if (size == this.bufferSize) {
                        switch (this.overflowStrategy) {
                            case DROP_LATEST:
                                dq.pollLast();
                                dq.offer(t);
                                callOnOverflow = true;
                                break;
                            case DROP_OLDEST:
                                dq.poll();
                                dq.offer(t);
                                callOnOverflow = true;
                                break;
                            default:
                                callError = true;
                                break;
                        }
                    } else {
                        dq.offer(t);
                    }
                }
                if (callOnOverflow) {
                    if (this.onOverflowAction != null) {
                        try {
                            this.onOverflowAction.run();
                        } catch (Throwable e) {
                            // Fatal errors are rethrown. Others cancel upstream and terminate
                            // downstream with the action's exception.
                            Exceptions.throwIfFatal(e);
                            this.upstream.cancel();
                            onError(e);
                        }
                    }
                } else if (callError) {
                    // Upstream is cancelled first so it stops sending before the error is queued
                    // for delivery by drain.
                    this.upstream.cancel();
                    onError(new MissingBackpressureException());
                } else {
                    drain();
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // A second terminal signal cannot reach downstream, so it goes to the global error
            // handler.
            if (this.done) {
                RxJavaPlugins.onError(t);
                return;
            }
            this.error = t;
            this.done = true;
            drain();
        }

        @Override
        public void onComplete() {
            // Completion only marks done. drain emits onComplete once the queue is empty.
            this.done = true;
            drain();
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                // BackpressureHelper.add caps the sum at Long.MAX_VALUE instead of overflowing.
                BackpressureHelper.add(this.requested, n);
                drain();
            }
        }

        @Override
        public void cancel() {
            this.cancelled = true;
            this.upstream.cancel();
            // If no drain is running, cancel clears the queue itself. Otherwise the active drain
            // sees cancelled and clears it.
            if (getAndIncrement() == 0) {
                clearQueue(this.queue);
            }
        }

        void clearQueue(Deque<T> dq) {
            synchronized (dq) {
                dq.clear();
            }
        }

        /**
         * Emits queued items up to the requested amount; only one thread drains at a time.
         */
        void drain() {
            if (getAndIncrement() != 0) {
                return;
            }
            Deque<T> dq = this.queue;
            Subscriber<? super T> actual = this.downstream;
            // missed tracks how many drain requests this pass accounts for, and is subtracted at
            // the end of each pass.
            int missed = 1;
            do {
                long requestedCount = this.requested.get();
                long emitted;
                for (emitted = 0L; emitted != requestedCount; emitted++) {
                    if (this.cancelled) {
                        clearQueue(dq);
                        return;
                    }
                    // done is read before polling: if done was set and the poll then finds
                    // nothing, no further item can arrive, so completing is correct.
                    boolean isDone = this.done;
                    T value;
                    synchronized (dq) {
                        value = dq.poll();
                    }
                    boolean empty = value == null;
                    if (isDone) {
                        Throwable ex = this.error;
                        if (ex != null) {
                            clearQueue(dq);
                            actual.onError(ex);
                            return;
                        }
                        if (empty) {
                            actual.onComplete();
                            return;
                        }
                    }
                    // Queue empty but not terminated: stop and wait for more items or requests.
                    if (empty) {
                        break;
                    }
                    actual.onNext(value);
                }
                // Reached when the requested amount is used up, or was zero. A terminal event
                // still has to be delivered even though no item can be emitted.
                if (emitted == requestedCount) {
                    if (this.cancelled) {
                        clearQueue(dq);
                        return;
                    }
                    boolean isDone = this.done;
                    boolean empty;
                    synchronized (dq) {
                        empty = dq.isEmpty();
                    }
                    if (isDone) {
                        Throwable ex = this.error;
                        if (ex != null) {
                            clearQueue(dq);
                            actual.onError(ex);
                            return;
                        }
                        if (empty) {
                            actual.onComplete();
                            return;
                        }
                    }
                }
                if (emitted != 0L) {
                    // Subtracts what was emitted from the outstanding request so later passes see
                    // the remaining demand.
                    BackpressureHelper.produced(this.requested, emitted);
                }
                // Nonzero after subtracting means more signals arrived during this pass, so the
                // loop runs again rather than missing them.
                missed = addAndGet(-missed);
            } while (missed != 0);
        }
    }
}
