package com.pelralia.taldania.utils

/**
 * The JSON of an MQTT reply, as MqttParser reads it.
 */
class CMDDATA(val cmd: String, val child: String, val params: Map<String, String>)
