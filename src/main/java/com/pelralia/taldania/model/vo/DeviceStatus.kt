package com.pelralia.taldania.model.vo

/**
 * Each value matches its name exactly and must keep that spelling.
 */
enum class DeviceStatus(val value:String){
    normal("normal"),//正常
    credit_alarm("credit_alarm"),//透支告警
    overload_alarm("overload_alarm"),//过载告警
    break_mater("break_mater"),//电表断电
    offline("offline"),//离线
}
