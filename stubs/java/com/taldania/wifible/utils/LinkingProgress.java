// Stand-in for the BLE Wi-Fi linking SDK of the meter's module: the steps of a link.
package com.taldania.wifible.utils;

public enum LinkingProgress {
    SCAN_BLE, FIND_DEVICE, CONNECT_BLE, CONFIG_BLE
}
