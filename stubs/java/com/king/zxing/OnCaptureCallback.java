// Stand-in for com.king.zxing (ZXingLite 1.x): receives a scanned code; true lets the helper
// close the page.
package com.king.zxing;

public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}
