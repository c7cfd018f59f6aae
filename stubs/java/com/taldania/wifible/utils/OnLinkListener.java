// Stand-in for the BLE Wi-Fi linking SDK of the meter's module: what a link reports to its screen.
package com.taldania.wifible.utils;

import android.net.wifi.WifiInfo;

public interface OnLinkListener {
    void onWifiConnectivityChanged(boolean connected, String ssid, WifiInfo wifiInfo);

    void onBluetoothEnabledChanged(boolean enabled);

    void onProgress(LinkingProgress progress);

    void onModuleLinked(LinkedModule linkedModule);

    void onModuleLinkTimeOut();

    void onError(LinkingError error);

    void onFinished();
}
