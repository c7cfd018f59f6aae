/*
 * The command built by MqttParser for "read"; it adds nothing to BaseCMD.
 */
package com.pelralia.taldania.utils

class ReadCMD(
    cmd : String,
    child : String
) : BaseCMD(cmd,child){

}
