package com.pelralia.taldania.http

/**
 * 角色错误异常
 */
class RoleException : Exception()
