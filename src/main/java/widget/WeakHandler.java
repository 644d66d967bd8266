package widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler whose queued messages do not keep the callback (and the page that owns
 * it) alive: the queue only reaches the callback through a weak reference, while the owner of
 * this WeakHandler holds it strongly.
 */
public class WeakHandler {

    private final Handler.Callback callback;

    private final Handler handler;

    public WeakHandler(Handler.Callback callback) {
        this.callback = callback;
        this.handler = new ExecHandler(new WeakReference<>(callback));
    }

    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    private static class ExecHandler extends Handler {

        private final WeakReference<Handler.Callback> callbackRef;

        ExecHandler(WeakReference<Handler.Callback> callbackRef) {
            super(Looper.getMainLooper());
            this.callbackRef = callbackRef;
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback callback = callbackRef.get();
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }
}
