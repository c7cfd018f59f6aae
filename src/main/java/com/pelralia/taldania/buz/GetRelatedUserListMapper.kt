/*
 * Builds a new UserRelatedUserVo list from a nullable UserRelatedUserPo list, keeping the input
 * order.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.user.UserRelatedUserPo
import com.pelralia.taldania.model.vo.user.UserRelatedUserVo

// Converts the related user list, skipping entries that cannot be converted
internal object GetRelatedUserListMapper : (ArrayList<UserRelatedUserPo>?) -> ArrayList<UserRelatedUserVo> {
    override fun invoke(list: ArrayList<UserRelatedUserPo>?): ArrayList<UserRelatedUserVo> {
        val result = arrayListOf<UserRelatedUserVo>()
        // With a null list the loop is skipped and an empty list returns, so callers always get a
        // list.
        list?.forEach {item ->
            UserRelatedUserVo(item)?.apply { result.add(this) }
        }
        return result
    }
}
