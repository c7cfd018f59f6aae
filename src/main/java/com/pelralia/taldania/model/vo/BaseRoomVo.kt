/*
 * Empty abstract base that AddRoomVo extends; it declares no members.
 */
package com.pelralia.taldania.model.vo

abstract class BaseRoomVo {
}
