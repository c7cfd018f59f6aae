package com.pelralia.taldania.model.vo

//电费类型
enum class PaidType(val value: String) {
    /**
     * The value strings equal the constant names; keep them in step.
     */
    PREPAID("PREPAID"), //预付
    POST_PAID("POST_PAID")//后付
}
