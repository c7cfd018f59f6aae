// Stand-in for com.king.zxing (ZXingLite 1.x): the camera is a device and is not driven here;
// the torch state is only kept.
package com.king.zxing.camera;

public class CameraManager {
    private boolean torch;

    public boolean getTorch() {
        return torch;
    }

    public void setTorch(boolean torch) {
        this.torch = torch;
    }
}
