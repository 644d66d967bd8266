/*
 * Runs one HTTP GET on a new thread, streams the body into the file and relays start, each percent
 * change and the outcome through a main-looper handler. execute starts the work, download does the
 * network and disk part and returns a boolean, and post drops every event when there is no
 * callback.
 */
package callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads url into file with the given client on a background thread. The callback (may be
 * null) hears start, each change of the percent, done or failure on the main thread. A failed
 * download leaves no partial file.
 */
public class FileDownloadTask {

    private final String url;
    private final File file;
    private final FileDownloadCallback callback;
    private final OkHttpClient okHttpClient;
    /**
     * Tied to the main looper when the task is built, so the task can be built on any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileDownloadTask(String url, File file, FileDownloadCallback callback, OkHttpClient okHttpClient) {
        this.url = url;
        this.file = file;
        this.callback = callback;
        this.okHttpClient = okHttpClient;
    }

    public void execute() {
        // Posted before the worker starts, so it is queued ahead of any progress or result.
        post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean success = download();
                if (!success) {
                    // Runs before the result is posted. It also removes a file already at that
                    // path when the request failed before anything was written.
                    file.delete();
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onDone();
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        }, "FileDownloadTask").start();
    }

    private boolean download() {
        // The outer try closes the response and frees its connection on every exit. A non-2xx
        // status, a missing body and I/O errors all give false.
        try (Response response = okHttpClient.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            final long total = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long current = 0;
                int lastProgress = -1;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    current += len;
                    // For example, total 200000 and current 8192 give 819200 / 200000 = 4. With no
                    // known total the value stays 0, so only one progress event is sent.
                    final int progress = total > 0 ? (int) (current * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        // Copied because the Runnable needs the value from this pass, while the
                        // loop keeps changing current.
                        final long currentSize = current;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(progress, currentSize, total);
                            }
                        });
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void post(Runnable runnable) {
        if (callback != null) {
            mainHandler.post(runnable);
        }
    }
}
