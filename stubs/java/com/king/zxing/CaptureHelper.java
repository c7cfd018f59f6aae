// Stand-in for com.king.zxing (ZXingLite 1.x): the camera preview is a device and is not run, so
// no code is ever scanned live; settings are accepted and the lifecycle calls do nothing.
package com.king.zxing;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.king.zxing.camera.CameraManager;
import com.king.zxing.camera.FrontLightMode;

import java.util.Collection;

public class CaptureHelper {
    private final CameraManager cameraManager = new CameraManager();

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View ivTorch) {
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback callback) {
        return this;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public CaptureHelper fullScreenScan(boolean value) { return this; }

    public CaptureHelper supportAutoZoom(boolean value) { return this; }

    public CaptureHelper decodeFormats(Collection<BarcodeFormat> formats) { return this; }

    public CaptureHelper frontLightMode(FrontLightMode mode) { return this; }

    public CaptureHelper tooDarkLux(float lux) { return this; }

    public CaptureHelper brightEnoughLux(float lux) { return this; }

    public CaptureHelper continuousScan(boolean value) { return this; }

    public CaptureHelper supportLuminanceInvert(boolean value) { return this; }

    public CaptureHelper vibrate(boolean value) { return this; }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
