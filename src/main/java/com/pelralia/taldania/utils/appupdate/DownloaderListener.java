/*
 * Callbacks for one download: progress, successful end, or failure with its exception.
 */
package com.pelralia.taldania.utils.appupdate;

public interface DownloaderListener {
    void onDownloading(int splitFinishCount);
    void onFinish();
    void onFail(Exception e);
}
