/*
 * Pairs each display color with the RoomState text it stands for. NULL carries a null value
 * instead of a state.
 */
package com.pelralia.taldania.model.vo

enum class RoomUsageStateColor(val value: String?) {
    /**
     * 正常用电
     */
    GREEN("NORMAL"),
    /**
     * 离线
     */
    RED("NONE"),
    /**
     * 表示拉闸
     */
    RED2("BREAK_OFF"),
    /**
     * 异常
     */
    NULL(null),
    /**
     * 表欠费
     */
    ORANGE("OVERDUE");
}
