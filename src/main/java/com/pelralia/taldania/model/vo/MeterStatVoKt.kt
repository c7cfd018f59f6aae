/*
 * Maps a nullable meter statistics record to display strings, giving null for null input and
 * "0.00" for each missing figure.
 */
@file:JvmName("MeterStatVoKt")

package com.pelralia.taldania.model.vo

import com.pelralia.taldania.model.po.MeterStatPo

fun convertMeterStatVo(po: MeterStatPo?) =
    po?.run{
        MeterStatVo(
            totalElectric = totalElectric ?: "0.00",
            totalBuy = totalBuy ?: "0.00",
            electricBalance = electricBalance ?: "0.00"
        )
    }
