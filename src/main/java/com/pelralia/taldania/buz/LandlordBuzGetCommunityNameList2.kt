/*
 * Returns the data held by the BaseResponse captured at construction, or a new empty ArrayList
 * when that data is null; the list passed to invoke is ignored.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.http.BaseResponse

/**
 * 小区名称列表：取响应数据，为空时返回空列表
 */
internal class LandlordBuzGetCommunityNameList2(
    private val resp: BaseResponse<ArrayList<String>>
) : (ArrayList<String>?) -> ArrayList<String> {
    override fun invoke(list: ArrayList<String>?): ArrayList<String> = resp.data ?: ArrayList()
}
