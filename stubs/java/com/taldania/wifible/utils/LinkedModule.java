// Stand-in for the BLE Wi-Fi linking SDK of the meter's module: the module that took the Wi-Fi settings.
package com.taldania.wifible.utils;

public class LinkedModule {
    private final String mac;

    public LinkedModule(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    @Override
    public String toString() {
        return "LinkedModule{mac=" + mac + "}";
    }
}
