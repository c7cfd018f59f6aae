package com.pelralia.taldania.app

/**
 * A server address: the coded default, unless a run points it elsewhere (e.g. at this machine) with the system
 * property taldania.<name>.
 */
fun serverAddress(name: String, default: String): String = System.getProperty("taldania.$name") ?: default
