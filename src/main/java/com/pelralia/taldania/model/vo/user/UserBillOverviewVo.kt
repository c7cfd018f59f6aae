package com.pelralia.taldania.model.vo.user

import java.util.ArrayList

/**
 * roomDetail may be null even when roomInfoList has entries; the list itself is never null.
 */
data class UserBillOverviewVo(
    /**选中的房间信息**/
    val roomDetail: UserBillOverviewRoomDetailVo?,
    /**所有有关联的房间列表**/
    val roomInfoList: ArrayList<UserBillOverviewRoomInfoVo>
) {
}
