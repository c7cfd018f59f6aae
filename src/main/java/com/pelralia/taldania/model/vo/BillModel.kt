/*
 * Bill modes whose value strings equal their constant names, FIXED and TOU.
 */
package com.pelralia.taldania.model.vo

enum class BillModel(val value:String){
    FIXED("FIXED"),//固定电费
    TOU("TOU")//分时电费
}
