package callback;

/**
 * Events of a FileDownloadTask, all delivered on the main thread.
 */
public abstract class FileDownloadCallback {

    public abstract void onStart();

    /**
     * @param progress    percent done, 0 to 100 (0 while the total size is unknown)
     * @param currentSize bytes received so far
     * @param totalSize   bytes expected, -1 when the server does not say
     */
    public abstract void onProgress(int progress, long currentSize, long totalSize);

    public abstract void onDone();

    public abstract void onFailure();
}
