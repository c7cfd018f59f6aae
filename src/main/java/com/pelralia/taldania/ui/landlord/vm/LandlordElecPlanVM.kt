/*
 * Keeps a paged list of electricity bill schemes and a delete result for a screen to observe.
 * getList appends the next page, and refreshList empties the list and reloads from page one, both
 * changing one shared list object in place.
 */
package com.pelralia.taldania.ui.landlord.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.model.po.landlord.LandlordBillSchemeList
import javax.inject.Inject

class LandlordElecPlanVM @Inject constructor(private val landlordBuz: LandlordBuz) : BaseViewModel() {

    //电费方案list
    val billSchemeList = MutableLiveData(LandlordBillSchemeList(0, arrayListOf()))

    //当前页
    val pageNum = MutableLiveData(0)

    //删除结果
    val delRes = MutableLiveData("")

    //获取下一页电费方案列表
    fun getList(pageSize: Int = 20) {
        doLaunch {
            // Requests the page after pageNum, so pageNum 2 fetches page 3; pageNum advances only
            // after the call returns, so a thrown error leaves it unchanged.
            val res = landlordBuz.getBillSchemeList(pageNum.value!! + 1, pageSize)
            pageNum.value = pageNum.value!! + 1

            billSchemeList.value!!.total = res.total
            billSchemeList.value!!.list.addAll(res.list)
            // Reassigns the same object so observers hear of the in-place changes.
            billSchemeList.value = billSchemeList.value
        }
    }

    //删除指定方案
    fun deletePlan(id: String) {
        doLaunch {
            delRes.value = landlordBuz.deleteScheme(id)
        }
    }

    fun refreshList(pageSize: Int = 20) {
        doLaunch {
            //初始化数据
            pageNum.value = 0
            billSchemeList.value!!.total = 0
            // Cleared in place, so observers see nothing until the reassignment below.
            billSchemeList.value!!.list.clear()

            val res = landlordBuz.getBillSchemeList(pageNum.value!! + 1, pageSize)
            pageNum.value = pageNum.value!! + 1

            billSchemeList.value!!.total = res.total
            billSchemeList.value!!.list.addAll(res.list)
            billSchemeList.value = billSchemeList.value
        }
    }


}
