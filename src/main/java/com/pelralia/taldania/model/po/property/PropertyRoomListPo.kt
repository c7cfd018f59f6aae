/*
 * Pairs a nullable total count with a non-null, mutable ArrayList of PropertyRoomPo entries.
 */
package com.pelralia.taldania.model.po.property

import java.util.ArrayList

data class PropertyRoomListPo(val total: Long?, val list: ArrayList<PropertyRoomPo>)
