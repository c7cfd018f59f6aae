// Stand-in for com.king.zxing (ZXingLite 1.x): when the torch would be switched on by itself.
package com.king.zxing.camera;

public enum FrontLightMode {
    ON, AUTO, OFF
}
