// Stand-in for the BLE Wi-Fi linking SDK of the meter's module (a device: no module is reached). It reports Wi-Fi
// and Bluetooth as on, and a started link goes through its steps on the main thread and links a module.
package com.taldania.wifible.v1;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.taldania.wifible.utils.LinkedModule;
import com.taldania.wifible.utils.LinkingProgress;
import com.taldania.wifible.utils.OnLinkListener;

public class BleLinker {
    private static BleLinker instance;
    private Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnLinkListener listener;
    private boolean linking;

    private BleLinker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BleLinker getInstance(Context context) {
        if (instance == null) instance = new BleLinker(context);
        // The app of this call: a test run makes a new one per test.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public boolean isBleSupported() {
        return true;
    }

    public void init() {
    }

    public void setOnLinkListener(OnLinkListener listener) {
        this.listener = listener;
        listener.onWifiConnectivityChanged(true, getWifiSSID(), null);
        listener.onBluetoothEnabledChanged(true);
    }

    /** The SSID of the connected Wi-Fi, "" when the platform doesn't tell. */
    public String getWifiSSID() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String ssid = wifi == null || wifi.getConnectionInfo() == null ? null : wifi.getConnectionInfo().getSSID();
        return ssid == null || ssid.equals(WifiManager.UNKNOWN_SSID) ? "" : ssid.replace("\"", "");
    }

    public void setSsid(String ssid) {
    }

    public void setPassword(String password) {
    }

    public void setBleName(String bleName) {
    }

    public boolean isLinking() {
        return linking;
    }

    public void start() {
        linking = true;
        LinkingProgress[] steps = LinkingProgress.values();
        for (int i = 0; i < steps.length; i++) {
            LinkingProgress step = steps[i];
            handler.postDelayed(() -> listener.onProgress(step), 300L * i);
        }
        handler.postDelayed(() -> {
            listener.onModuleLinked(new LinkedModule("02:00:00:00:00:01"));
            finish();
        }, 300L * steps.length);
    }

    public void stop() {
        if (linking) finish();
    }

    private void finish() {
        handler.removeCallbacksAndMessages(null);
        linking = false;
        listener.onFinished();
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        linking = false;
        listener = null;
    }
}
