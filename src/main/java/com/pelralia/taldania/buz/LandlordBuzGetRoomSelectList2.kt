/*
 * Returns the given HashMap of strings as the same instance, without copying it.
 */
package com.pelralia.taldania.buz

/**
 * 房间选择列表：原样返回
 */
internal object LandlordBuzGetRoomSelectList2 : (HashMap<String, String>) -> HashMap<String, String> {
    override fun invoke(it: HashMap<String, String>): HashMap<String, String> = it
}
