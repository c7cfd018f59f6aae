package com.pelralia.taldania.model.po.property

import java.util.ArrayList

/**
 * 房间分页列表
 */
data class PropertyRoomPagePoWrapper(val list: ArrayList<PropertyRoomPagePo>)
