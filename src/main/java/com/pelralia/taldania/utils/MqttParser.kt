/*
 * Decodes an MQTT message's JSON with Gson into CMDDATA. It then builds the BaseCMD subtype chosen
 * by the cmd field and carries cmd and child through. Only "switch" reads params, for success and
 * controlCode. Unknown commands become a plain BaseCMD.
 */
package com.pelralia.taldania.utils

import com.pelralia.taldania.model.vo.ControlCodeStatus
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Mqtt消息解析器
 */
@Singleton
class MqttParser @Inject constructor(){
    val gson : Gson = Gson()
    fun parse(content : String) : BaseCMD{
        val cmddata = gson.fromJson(content,CMDDATA::class.java)
        val cmd = cmddata.cmd
        val child = cmddata.child
        return when(cmd){
            "switch" -> {
                // This is true only when the value equals "true" exactly. For example, "false" or
                // "1" gives false.
                val success = cmddata.params.get("success").equals("true")
                val code = cmddata.params.get("controlCode")
                // Any code other than "1" or "2" maps to NORMAL, not only "0".
                val controlCode = when(code){
                    "0" -> ControlCodeStatus.NORMAL
                    "1" -> ControlCodeStatus.BREAK_GATE
                    "2" -> ControlCodeStatus.CLOSED
                    else -> ControlCodeStatus.NORMAL
                }
                SwitchCMD(cmd,child,success,controlCode)
            }
            "read" -> ReadCMD(cmd,child)
            "ordinaryRead" -> OrdinaryReadCMD(cmd,child)
            else -> BaseCMD(cmd,child)
        }
    }
}
