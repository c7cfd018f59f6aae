/*
 * Lists which users a notification targets, each with a lowercase string value.
 */
package com.pelralia.taldania.model.vo

/**
 * 通知用户类型
 */
enum class NotifyUserType(val value: String) {
    All("all"),
    Arrears("arrears")
}
