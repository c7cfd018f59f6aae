/*
 * Downloads one URL to a file on a single-thread executor and reports through DownloaderListener.
 * execute() submits an MTask that streams the response into the file at path through a 1024-byte
 * buffer, calling onDownloading as bytes arrive, then onFinish at end of stream or onFail on any
 * exception. cancel() interrupts that task and shuts the executor down.
 */
package com.pelralia.taldania.utils.appupdate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SingleDownloadExecutor {
    private String url;
    private DownloaderListener listener;
    /**
     * One executor per instance; once cancel() shuts it down, a later execute() is rejected with
     * RejectedExecutionException, so a cancelled downloader cannot be restarted.
     */
    private ExecutorService service = Executors.newSingleThreadExecutor();
    private Future currentFuture;
    private String path;

    SingleDownloadExecutor(String url,DownloaderListener listener, String path) {
        this.url = url;
        this.listener = listener;
        this.path = path;
    }

    void execute(){
        currentFuture = service.submit(new MTask());
    }


    void cancel(){
        // Before execute() there is nothing to interrupt, and the executor is left running.
        if(null == currentFuture){
            return;
        }
        currentFuture.cancel(true);
        service.shutdown();
    }

    class MTask extends Thread{
        @Override
        public void run() {
            HttpURLConnection connection = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL u = new URL(url);
                connection = (HttpURLConnection) u.openConnection();
                // Only connecting has a 3-second limit; no read timeout is set here, so reads use
                // the connection's default.
                connection.setConnectTimeout(3000);
                connection.connect();

                is = connection.getInputStream();
                // This is -1 when the server sends no length, which skips every progress callback
                // below.
                int total = connection.getContentLength();

                File file = new File(path);
                fos = new FileOutputStream(file);

                byte[] buf = new byte[1024];
                int readCount = -1;
                int finishCount = 0;
                // the task runs on the executor's thread, so that thread carries the cancel interrupt
                while(!Thread.currentThread().isInterrupted()){
                    readCount = is.read(buf);
                    if(readCount<0){
                        listener.onFinish();
                        break;
                    }
                    finishCount += readCount;
                    // progress in per mille
                    if (total > 0) {
                        // Example: with total 2048, after the first 1024-byte read finishCount /
                        // total * 1000 gives 500.
                        listener.onDownloading((int) (finishCount/(float)total*1000));
                    }
                    fos.write(buf, 0, readCount);
                }
                // Reached on end of stream or after an interrupt; the interrupt route calls
                // neither onFinish nor onFail.
                fos.close();
                is.close();
                connection.disconnect();
            } catch (Exception e) {
                listener.onFail(e);
                e.printStackTrace();
            } finally {
                try { if (fos != null) fos.close(); } catch (Exception ignored) { }
                try { if (is != null) is.close(); } catch (Exception ignored) { }
                if (connection != null) connection.disconnect();
            }

        }
    }
}
