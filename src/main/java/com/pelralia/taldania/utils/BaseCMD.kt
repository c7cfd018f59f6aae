package com.pelralia.taldania.utils

/**
 * A parsed MQTT reply: its command word and the device (child) it came from.
 */
open class BaseCMD(val cmd: String, val child: String)
