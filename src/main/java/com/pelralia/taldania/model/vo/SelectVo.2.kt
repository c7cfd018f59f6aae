package com.pelralia.taldania.model.vo

import com.pelralia.taldania.R
import com.pelralia.taldania.model.po.AreaSelectPo
import com.pelralia.taldania.model.po.BuildingSelectPo
import com.pelralia.taldania.model.po.CommunitySelectPo
import com.pelralia.taldania.model.po.ElectricStateSelectPo
import com.pelralia.taldania.model.po.GatewayStateSelectPo
import com.pelralia.taldania.model.po.OnlineSelectPo
import com.pelralia.taldania.model.po.ProductPo
import com.pelralia.taldania.model.po.PropertyCompanySelectPo
import com.pelralia.taldania.model.po.RoomSelectPo
import com.pelralia.taldania.model.po.RoomStatePo
import com.pelralia.taldania.model.po.devicemanage.GatewayPo

/**
 * Marks items in place and returns the same list. An item is selected only when its code, name,
 * isAll and allResId all equal the old choice, so duplicates are all marked.
 */
fun convertSelectStatus(
    oldSelectVo: SelectVo?,
    datas: ArrayList<SelectVo>,
): ArrayList<SelectVo> {
    datas.forEach {
        // allResId is compared because every "all" entry has null code and name. Without it, "all"
        // entries with different labels would match each other.
        it.isSelect = oldSelectVo?.code == it.code && oldSelectVo?.name == it.name
                && oldSelectVo?.isAll == it.isAll && oldSelectVo?.allResId == it.allResId
    }
    return datas
}

/**
 * There is no "all" entry here, so the result maps to pos one to one.
 */
fun convertPropertySelectPosToVos(pos: ArrayList<PropertyCompanySelectPo>): ArrayList<SelectVo> {
    val resultList = ArrayList<SelectVo>()
    for (po in pos) {
        resultList.add(SelectVo(code = po.code, name = po.name))
    }
    return resultList
}

fun convertAreaSelectPosToVos(
    pos: ArrayList<AreaSelectPo>,
    needAll: Boolean = false,
    allResId: Int = R.string.area,
): ArrayList<SelectVo> {
    val resultList = ArrayList<SelectVo>()
    if (needAll) {
        // The "all" entry always sits at index 0, ahead of the real items.
        resultList.add(SelectVo(code = null, name = null, isAll = true, allResId = allResId))
    }
    for (po in pos) {
        resultList.add(SelectVo(code = po.code, name = po.name))
    }
    return resultList
}

fun convertRoomStateSelectPosToVos(
    pos: ArrayList<RoomStatePo>,
    needAll: Boolean = false,
    allResId: Int = R.string.room_status,
    emptyResId: Int = R.string.no_data,
): ArrayList<SelectVo> {
    val resultList = ArrayList<SelectVo>()
    // An empty source still yields one isAll entry labelled emptyResId, even when needAll is
    // false, so the result is never empty.
    if (pos.size == 0) {
        resultList.add(SelectVo(code = null, name = null, isAll = true, allResId = emptyResId))
    } else if (needAll) {
        resultList.add(SelectVo(code = null, name = null, isAll = true, allResId = allResId))
    }
    for (po in pos) {
        resultList.add(SelectVo(code = po.code, name = po.name))
    }
    return resultList
}

fun convertComminitySelectPosToVos(
    pos: ArrayList<CommunitySelectPo>,
    needAll: Boolean = false,
    allResId: Int = R.string.village,
    emptyResId: Int = R.string.no_data,
): ArrayList<SelectVo> {
    val resultList = ArrayList<SelectVo>()
    // As with room states, empty input gives a single emptyResId entry and needAll adds nothing
    // further.
    if (pos.size == 0) {
        resultList.add(SelectVo(code = null, name = null, isAll = true, allResId = emptyResId))
    } else if (needAll) {
        resultList.add(SelectVo(code = null, name = null, isAll = true, allResId = allResId))
    }
    for (po in pos) {
        resultList.add(SelectVo(code = po.code, name = po.name))
    }
    return resultList
}

fun convertBuildingSelectPosToVos(
    pos: ArrayList<BuildingSelectPo>,
    needAll: Boolean = false,
    allResId: Int = R.string.building,
): ArrayList<SelectVo> {
    val resultList = ArrayList<SelectVo>()
    if (needAll) {
        resultList.add(SelectVo(code = null, name = null, isAll = true, allResId = allResId))
    }
    for (po in pos) {
        resultList.add(SelectVo(code = po.code, name = po.name))
    }
    return resultList
}

fun convertRoomSelectPosToVos(
    pos: ArrayList<RoomSelectPo>,
    needAll: Boolean = false,
    allResId: Int = R.string.room,
): ArrayList<SelectVo> {
    val resultList = ArrayList<SelectVo>()
    if (needAll) {
        resultList.add(SelectVo(code = null, name = null, isAll = true, allResId = allResId))
    }
    for (po in pos) {
        resultList.add(SelectVo(code = po.code, name = po.name))
    }
    return resultList
}

fun convertElectricSelectPosToVos(
    pos: ArrayList<ElectricStateSelectPo>,
    needAll: Boolean = false,
    allResId: Int = R.string.elemeter_status,
): ArrayList<SelectVo> {
    val resultList = ArrayList<SelectVo>()
    if (needAll) {
        resultList.add(SelectVo(code = null, name = null, isAll = true, allResId = allResId))
    }
    for (po in pos) {
        resultList.add(SelectVo(code = po.code, name = po.name))
    }
    return resultList
}

fun convertGatewaySelectPosToVos(
    pos: ArrayList<GatewayStateSelectPo>,
    needAll: Boolean = false,
    allResId: Int = R.string.device_status,
): ArrayList<SelectVo> {
    val resultList = ArrayList<SelectVo>()
    if (needAll) {
        resultList.add(SelectVo(code = null, name = null, isAll = true, allResId = allResId))
    }
    for (po in pos) {
        resultList.add(SelectVo(code = po.code, name = po.name))
    }
    return resultList
}

/**
 * Same shape as convertGatewaySelectPosToVos but reads GatewayPo, with the same default label.
 */
fun convertGatewaySelectPosToVos2(
    pos: ArrayList<GatewayPo>,
    needAll: Boolean = false,
    allResId: Int = R.string.device_status,
): ArrayList<SelectVo> {
    val resultList = ArrayList<SelectVo>()
    if (needAll) {
        resultList.add(SelectVo(code = null, name = null, isAll = true, allResId = allResId))
    }
    for (po in pos) {
        resultList.add(SelectVo(code = po.code, name = po.name))
    }
    return resultList
}

fun convertOnlineSelectPostoVos(
    pos: ArrayList<OnlineSelectPo>,
    needAll: Boolean = false,
    allResId: Int = R.string.isonline,
): ArrayList<SelectVo> {
    val resultList = ArrayList<SelectVo>()
    if (needAll) {
        resultList.add(SelectVo(code = null, name = null, isAll = true, allResId = allResId))
    }
    for (po in pos) {
        resultList.add(SelectVo(code = po.code, name = po.name))
    }
    return resultList
}

fun convertProductSelectPosToVos(
    pos: ArrayList<ProductPo>,
    needAll: Boolean = false,
    allResId: Int = R.string.product_type,
): ArrayList<SelectVo> {
    val resultList = ArrayList<SelectVo>()
    if (needAll) {
        resultList.add(SelectVo(code = null, name = null, isAll = true, allResId = allResId))
    }
    for (po in pos) {
        // Products use identifier, not code, as the selection code.
        resultList.add(SelectVo(code = po.identifier, name = po.name))
    }
    return resultList
}
