/*
 * Records microphone audio to one file with MediaRecorder and reports loudness while recording.
 * startRecord configures AMR_NB output, starts the recorder and begins a self-repeating poll on a
 * Handler. Every 100 ms the poll turns the peak amplitude into decibels for the listener.
 * stopRecord measures the elapsed time, stops and frees the recorder, and sets the field to null.
 * The null field is what ends the polling loop. Calls are expected in pairs: stopRecord without a
 * prior start returns 0.
 */
package com.pelralia.taldania.ai.audio;

import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/*AudioRecoderUtils.java录音工具类
*
* 导包：android.media.MediaRecorder、android.os.Handler、java.io.File、java.io.IOException
*
*
* */


public class AudioRecoderUtils {

    private final String TAG = "MediaRecord";

    // 文件路径
    private String filePath;

    // 最短录音时长
    public static final int MIN_LENGTH = 1000;
    // 最长录音时长
    public static final int MAX_LENGTH = 1000 * 60 * 10;

    // 录音开始和结束时间
    private long startTime;
    private long endTime;

    // 录音类
    private MediaRecorder mMediaRecorder;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * that thread needs a looper and the polling runs there.
     */
    private final Handler mHandler = new Handler();
    /**
     * Re-posted by updateMicStatus each time it runs, forming the polling loop.
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };

    // 录音监听接口
    private OnAudioStatusUpdateListener audioStatusUpdateListener;

    public AudioRecoderUtils() {
        // Without a file, output goes to /dev/null, so only live level readings are useful.
        filePath = "/dev/null";
    }

    public AudioRecoderUtils(File filePatch) {
        filePath = filePatch.getAbsolutePath();
    }

    // 开始录音
    public void startRecord() {

        // 使用android系统自带的录音类，进行录音
        if (mMediaRecorder == null) {
            // Created lazily; stopRecord sets it to null, so each start after a stop builds a
            // fresh recorder.
            mMediaRecorder = new MediaRecorder();
        }
        try {
            // 设置麦克风
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            //准备录制
            mMediaRecorder.setOutputFile(filePath);
            // Caps recording at 600000 ms, which is ten minutes. stopRecord still measures
            // wall-clock time from startTime, so a long session can report more than the cap.
            mMediaRecorder.setMaxDuration(AudioRecoderUtils.MAX_LENGTH);
            mMediaRecorder.prepare();
            mMediaRecorder.start();

            // 录音开始时间
            startTime = System.currentTimeMillis();
            // 监听
            updateMicStatus();
            Log.i("ACTION_START", "startTime" + startTime);
        } catch (IllegalStateException e) {
            Log.i(TAG, "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
        } catch (IOException e) {
            Log.i(TAG, "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
        }
    }

    // 停止录音
    public long stopRecord() {
        // 录音为空时，直接返回0
        if (mMediaRecorder == null) {
            // Covers a stop that comes without any start, or a second stop after the recorder was
            // already released.
            return 0L;
        }

        // 获取结束时间
        endTime = System.currentTimeMillis();

        // 录音时长
        long recordLength = endTime - startTime;
        // Below 1000 ms the recorder is still stopped and released, and 0 is returned.
        if (recordLength < MIN_LENGTH) {
            Log.i(TAG, "Recording duration is too short, ignoring the recording.");
            recordLength = 0L;
        }

        try {
            // A stop failure is only logged, and release still follows. A stop right after start
            // throws a RuntimeException, as nothing was recorded yet.
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "Error stopping MediaRecorder: " + e.getMessage());
        }

        try {
            mMediaRecorder.reset();
            mMediaRecorder.release();
        } catch (Exception e) {
            Log.e(TAG, "Error releasing MediaRecorder: " + e.getMessage());
        }
        // Clearing the field also ends polling: a callback still pending runs once, finds null and
        // does not post again.
        mMediaRecorder = null;

        Log.i("ACTION_LENGTH", "Time" + recordLength);
        return recordLength;
    }

    public interface OnAudioStatusUpdateListener {
        /**
         * 录音中...
         *
         * @param db 当前声音分贝
         */
        void onUpdate(double db);

    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener audioStatusUpdateListener) {
        this.audioStatusUpdateListener = audioStatusUpdateListener;
    }

    /**
     * BASE is the reference amplitude for the decibel ratio, and SPACE is the poll interval in
     * milliseconds.
     */
    private int BASE = 1;
    private int SPACE = 100;

    /**
     * Converts the peak amplitude since the previous reading to decibels. For example, a peak of
     * 1000 gives 20 * log10(1000) = 60 dB. A peak of 0 or 1 gives a ratio of at most 1, so no
     * update is sent.
     */
    private void updateMicStatus() {
        if (mMediaRecorder != null) {
            double ratio = (double) mMediaRecorder.getMaxAmplitude() / BASE;
            double db = 0;
            if (ratio > 1) {
                db = 20 * Math.log10(ratio);
                if (null != audioStatusUpdateListener) {
                    audioStatusUpdateListener.onUpdate(db);
                }
            }
            // Reschedules whether or not a reading was reported, so polling keeps going through
            // silence.
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }
}
