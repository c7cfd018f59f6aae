/*
 * Turns the program's selection POs into SelectVo entries for choice lists, and lets a chosen
 * entry travel between Android components as a Parcelable. An entry is either a real option with a
 * code and a name, or an "all" entry with null code and name whose label comes from the string
 * resource allResId through convertVOValue. Most converters take needAll to put that entry first.
 * The room-state and community converters instead put a placeholder entry when the input is empty.
 * convertSelectStatus later flags the entry that matches an earlier choice.
 */
package com.pelralia.taldania.model.vo

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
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
 * Data-class equality also compares isSelect. convertSelectStatus checks only the other four
 * fields, so a selected copy and an unselected copy still match there.
 */
data class SelectVo(
        val code : String?,
        val name : String?,
        val isAll : Boolean = false,
        val allResId : Int= R.string.all,
        var isSelect : Boolean? = false
) : Parcelable {

    /**
     * Fields are written in exactly the order createFromParcel reads them; changing one side
     * without the other shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeInt(if (isAll) 1 else 0)
        parcel.writeInt(allResId)
        // nullable flag first, then the value itself
        parcel.writeInt(if (isSelect == null) {
            0
        } else {
            parcel.writeInt(1)
            if (isSelect!!) 1 else 0
        })
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the localized text of allResId for an "all" entry and name otherwise; name may be
     * null for a real entry whose PO had no name.
     */
    fun convertVOValue(context: Context) : String? {
        return when {
            isAll -> context.getString(allResId)
            else -> name
        }
    }

    companion object CREATOR : Parcelable.Creator<SelectVo> {
        override fun createFromParcel(parcel: Parcel): SelectVo {
            // Reads in write order. The last argument reads the flag first and reads a second int
            // only when the flag is non-zero, so a null isSelect comes back as null.
            return SelectVo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SelectVo?> {
            return arrayOfNulls(size)
        }
    }

}

fun convertSelectStatus(
    oldSelectVo: SelectVo?,
    datas: ArrayList<SelectVo>,
): ArrayList<SelectVo> {
    // Marks an entry selected only when code, name, isAll and allResId all equal the earlier
    // choice. With a null oldSelectVo, the isAll test compares null with a Boolean, so every entry
    // ends up unselected. The list is changed in place and the same instance is returned.
    datas.forEach {
        it.isSelect = oldSelectVo?.code == it.code && oldSelectVo?.name == it.name
                && oldSelectVo?.isAll == it.isAll && oldSelectVo?.allResId == it.allResId
    }
    return datas
}

/**
 * No "all" entry here; each company maps straight to its code and name.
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
    // The "all" entry goes first, so three areas with needAll=true give four entries.
    if (needAll) {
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
    // An empty input gives one entry labelled by emptyResId even when needAll is false, so the
    // result is never empty. needAll adds its entry only when there is at least one state: two
    // states with needAll give three entries, and no states give one.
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
    // Follows the same empty-placeholder rule as the room-state converter.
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
    // Unlike the room-state converter, an empty input with needAll=false gives an empty list here.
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
    // Maps gateway state POs. convertGatewaySelectPosToVos2 does the same for GatewayPo and uses
    // the same default label.
    if (needAll) {
        resultList.add(SelectVo(code = null, name = null, isAll = true, allResId = allResId))
    }
    for (po in pos) {
        resultList.add(SelectVo(code = po.code, name = po.name))
    }
    return resultList
}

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
        // The entry's code is the product's identifier, so convertSelectStatus matches products by
        // identifier and name.
        resultList.add(SelectVo(code = po.identifier, name = po.name))
    }
    return resultList
}
