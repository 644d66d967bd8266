package flow;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/**
 * A Subscriber of T that is also a Publisher of R.
 */
public interface FlowProcessor<T,R> extends Subscriber<T>, Publisher<R> {

}
