/*
 * Wraps a nullable list of PayMethod values in one data field.
 */
package com.pelralia.taldania.model.po.user

import com.pelralia.taldania.model.vo.PayMethod

class PayMethodWrapper(
    val data: ArrayList<PayMethod>?
)
