// Stand-in for the BLE Wi-Fi linking SDK of the meter's module: why a link failed.
package com.taldania.wifible.utils;

public enum LinkingError {
    NO_VALID_WIFI_CONNECTION, BLUETOOTH_DISABLED, BLE_NOT_FOUND, FIND_DEVICE_FAILED, CONNECT_BLE_FAILED,
    CONFIG_BLE_FAILED
}
