/*
 * Holds one past householder entry with its id, name and time span.
 */
package com.pelralia.taldania.model.vo

data class HouseholderHisVo(val id: String, val householder: String, val createTime: String, val updateTime: String)
