/*
 * Enumerates union application states. Each constant carries a string value spelled exactly like
 * its own name, so either one gives the same text.
 */
package com.pelralia.taldania.model.vo

enum class UnionApplyStatus(val value: String) {
    fill_info("fill_info"),
    verify_public_account("verify_public_account"),
    signing("signing"),
    sign_success("sign_success"),
    verify_control("verify_control"),
    verify_access("verify_access"),
    access_success("access_success"),
    access_fail("access_fail"),
    sms_signing_success("sms_signing_success"),
    data_verify_fail("data_verify_fail"),
    freeze_account("freeze_account"),
    other_error("other_error"),
    alter_mer_info("alter_mer_info"),
    cancel_account("cancel_account"),
    video_verification_fail("video_verification_fail")

}
