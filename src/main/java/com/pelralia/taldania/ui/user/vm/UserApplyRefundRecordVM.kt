/*
 * Pages through a room's refund history for a given year. getList fetches the next page and
 * appends it, while refreshList resets the counter and list before loading page one. Both mutate
 * the shared list in place and then reassign it so observers are notified.
 */
package com.pelralia.taldania.ui.user.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.buz.UserBuz
import com.pelralia.taldania.model.vo.user.UserBillRefundHistoryListVo
import javax.inject.Inject

class UserApplyRefundRecordVM @Inject constructor(private val userBuz: UserBuz) : BaseViewModel() {


    /**
     * The last page loaded; 0 means nothing loaded yet, so the next request asks for page 1.
     */
    val pageNum = MutableLiveData<Int>(0)
    val list =
        MutableLiveData<UserBillRefundHistoryListVo>(UserBillRefundHistoryListVo(0, arrayListOf()))


    fun getList(year: String, roomId: String, pageSize: Int = 20) {
        doLaunch {

            val vo = userBuz.getRefundHistory(
                pageNum = pageNum.value!! + 1,
                pageSize = pageSize,
                roomId = roomId,
                year = year
            )
            // The counter only advances after the fetch returns, so a failed request keeps the
            // previous page.
            pageNum.value = pageNum.value!! + 1

            list.value!!.total = vo.total
            list.value!!.list.addAll(vo.list)
            list.value = list.value
        }
    }

    fun refreshList(year: String, roomId: String, pageSize: Int = 20) {
        doLaunch {
            // The reset is not posted to observers; they see it only when the first page is
            // assigned.
            pageNum.value = 0
            list.value!!.total = 0
            list.value!!.list.clear()


            val vo = userBuz.getRefundHistory(
                pageNum = pageNum.value!! + 1,
                pageSize = pageSize,
                roomId = roomId,
                year = year
            )
            pageNum.value = pageNum.value!! + 1

            list.value!!.total = vo.total
            list.value!!.list.addAll(vo.list)
            list.value = list.value
        }
    }
}
