/*
 * Builds a three-level province/city/area picker model from a nested province list, then maps
 * between positions and names in it. The factory walks each province, its cities and each city's
 * regions, so that options02[p] holds the cities of province p and options03[p][c] holds the areas
 * of city c of that province. The name getters take positions and return an empty string when
 * their guard checks fail. The position lookups turn names back into indices and fall back to 0.
 * getCityPosition and getAreaPosition both call getProvincePosition first, so an unmatched
 * province name makes them search province 0.
 */
@file:JvmName("AddressVoKt")

package com.pelralia.taldania.model.vo

import com.pelralia.taldania.model.po.CityPo
import com.pelralia.taldania.model.po.ProvincePo
import com.pelralia.taldania.model.po.RegionPo

/**
 * Each province node gets countryId as its parent id, and each deeper node gets its parent's code.
 */
fun AddressVo(respList: List<ProvincePo>, countryId: String): AddressVo {
    val list01 = mutableListOf<Node>()
    val list02 = mutableListOf<MutableList<Node>>()
    val list03 = mutableListOf<MutableList<MutableList<Node>>>()
    var startTime = System.currentTimeMillis()//毫秒
    for (item01: ProvincePo in respList) {
        //封装列表1：省份
        val id1: String = item01.code ?: ""
        val name1: String = item01.name ?: ""
        val node1 = Node()
        node1.id = id1
        node1.pId = countryId
        node1.name = name1
        list01.add(node1)
        //封装列表2：城市
        val subList02 = mutableListOf<Node>()
        // areas of every city of this province
        val cityAreaList = mutableListOf<MutableList<Node>>()
        // A province with a null child list still adds an empty entry to list02 and list03, which
        // keeps both aligned with list01.
        val childList: List<CityPo> =
            item01.child ?: mutableListOf<CityPo>()
        for (item02: CityPo in childList) {
            val id2: String = item02.code ?: ""
            val name2: String = item02.name ?: ""
            val node2 = Node()
            node2.id = id2
            node2.pId = id1
            node2.name = name2
            subList02.add(node2)
            //封装列表3：地区
            val subList03 = mutableListOf<Node>()
            val childList2: List<RegionPo> =
                item02.child ?: mutableListOf<RegionPo>()
            for (item03: RegionPo in childList2) {
                val id3: String = item03.code ?: ""
                val name3: String = item03.name ?: ""
                val node3 = Node()
                node3.id = id3
                node3.pId = id2
                node3.name = name3
                subList03.add(node3)
            }
            // One area list is added per city, even when it is empty, so options03[p][c] lines up
            // with options02[p][c].
            cityAreaList.add(subList03)
        }
        list02.add(subList02)
        list03.add(cityAreaList)
    }
    var endTime = System.currentTimeMillis()//毫秒
    return AddressVo(list01, list02, list03);
}

fun AddressVo.getProvince(position: Int): String {
    // Returns "" when there are no provinces or the position is negative; for example, position -1
    // gives "".
    return if (options01.isNotEmpty() && position >= 0) options01[position].name else ""
}

fun AddressVo.getCity(provincePosition: Int, cityPosition: Int): String {
    // Because && short-circuits, options02[provincePosition] is read only after both positions are
    // known to be non-negative.
    return if (options02.isNotEmpty() && provincePosition >= 0 && cityPosition >= 0
        && options02[provincePosition].isNotEmpty()
    ) options02[provincePosition][cityPosition].name else ""
}

fun AddressVo.getArea(provincePosition: Int, cityPosition: Int, areaPosition: Int): String {
    return if (provincePosition >= 0 && cityPosition >= 0 && areaPosition >= 0
        && options03.isNotEmpty()
        && options03[provincePosition].isNotEmpty()
        && options03[provincePosition][cityPosition].isNotEmpty()
    ) options03[provincePosition][cityPosition][areaPosition].name else ""
}

fun AddressVo.getAddress(provincePosition: Int, cityPosition: Int, areaPosition: Int): String {
    // Joins the three names with no separator; a level whose guard fails adds "", so an area
    // position of -1 yields just the province and city.
    return "${getProvince(provincePosition)}${getCity(provincePosition, cityPosition)}${
        getArea(provincePosition, cityPosition, areaPosition)
    }"
}

// index of the last matching province, 0 if none matches
fun AddressVo.getProvincePosition(province: String): Int {
    var position = 0
    options01.forEachIndexed { index, node ->
        if (province == node.name) position = index
    }
    return position
}

fun AddressVo.getCityPosition(province: String, city: String): Int {
    // Searches only the cities of the province found by name; if the province is unmatched, this
    // searches province 0's cities.
    var position = 0
    options02[getProvincePosition(province)].forEachIndexed { index, node ->
        if (city == node.name) position = index
    }
    return position
}

fun AddressVo.getAreaPosition(province: String, city: String, area: String): Int {
    var position = 0
    // getOrNull leaves the result at 0, instead of indexing, when the resolved city index has no
    // area list in that province.
    options03[getProvincePosition(province)].getOrNull(getCityPosition(province, city))?.forEachIndexed { index, node ->
        if (area == node.name) position = index
    }
    return position
}
