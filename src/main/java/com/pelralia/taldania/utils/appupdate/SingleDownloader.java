/*
 * Thin wrapper that creates one SingleDownloadExecutor at construction, passing url, listener and
 * path unchanged; download() starts it and cancel() stops it.
 */
package com.pelralia.taldania.utils.appupdate;

public class SingleDownloader {
    private SingleDownloadExecutor executor;

    public SingleDownloader(String url, DownloaderListener listener, String path) {
        executor = new SingleDownloadExecutor(url, listener, path);
    }

    public void download() {
        executor.execute();
    }

    public void cancel() {
        executor.cancel();
    }
}
