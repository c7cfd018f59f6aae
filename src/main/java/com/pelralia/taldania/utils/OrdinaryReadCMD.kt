/*
 * The command built by MqttParser for "ordinaryRead"; it adds nothing to BaseCMD.
 */
package com.pelralia.taldania.utils

class OrdinaryReadCMD(
    cmd: String,
    child: String
) : BaseCMD(cmd, child) {
}
