/*
 * Converts a non-null electricity analysis po into its Vo by handing it to the Vo constructor,
 * adding nothing else.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.user.UserElectricAnalysisPo
import com.pelralia.taldania.model.vo.user.UserElectricAnalysisVo

/**
 * 用戶Api-获取设备用电趋势
 */
internal object UserBuzGetDeviceTrending2 : (UserElectricAnalysisPo) -> UserElectricAnalysisVo {

    override fun invoke(po: UserElectricAnalysisPo): UserElectricAnalysisVo {
        return UserElectricAnalysisVo(po)!!
    }

}
