/*
 * Concrete subclass of BaseRoomVo that adds no members or behavior.
 */
package com.pelralia.taldania.model.vo

class AddRoomVo : BaseRoomVo()
