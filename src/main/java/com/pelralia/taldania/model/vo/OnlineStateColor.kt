/*
 * Pairs each colour constant with a state string; NULL has none.
 */
package com.pelralia.taldania.model.vo

enum class OnlineStateColor(val value: String?) {
    GREEN("online"), RED("offline"), NULL(null)
}
