/*
 * Maps each meter display color to its state string; RED and ORANGE each carry two space-separated
 * states.
 */
package com.pelralia.taldania.model.vo

enum class EleMeterShowStateColor(val value: String?) {
    GREEN("normal"), //正常
    RED("break_gate break_mater"), // 合闸断闸或者盗表是红色的
    NULL(null), //当原始state传来的是空的时候，这个不是离线而是背景透明
    ORANGE("support credit_alarm"), //超负荷和临期(credit_alarm)
    GRAY("offline") //离线
}
