package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.QuestionDetailPo
import com.pelralia.taldania.model.vo.QuestionDetailVo

/**
 * 用戶Api-排查问题-问题详情
 */
internal object UserBuzGetQuestionDetail2 :
    (QuestionDetailPo?) -> QuestionDetailVo {

    /**
     * A null po reaches the Vo constructor unchanged, and the !! then throws.
     */
    override fun invoke(po: QuestionDetailPo?): QuestionDetailVo {
        return QuestionDetailVo(po)!!
    }

}
