/*
 * Carries a single Boolean as an event payload, compared by value.
 */
package com.pelralia.taldania.model.event

data class UserToLandlordEvent(val value: Boolean)
