package com.pelralia.taldania.model.vo

/**
 * Values run "2" to "0", opposite to declaration order, so never use ordinal.
 */
enum class ControlCodeStatus(val value:String){
    CLOSED("2"),//关,断闸
    BREAK_GATE("1"),//开,合闸，
    NORMAL("0")//正常
}
