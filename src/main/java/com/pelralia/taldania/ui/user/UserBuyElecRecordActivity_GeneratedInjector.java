/*
 * Declares the single injection entry point for UserBuyElecRecordActivity.
 */
package com.pelralia.taldania.ui.user;

public interface UserBuyElecRecordActivity_GeneratedInjector {
  void injectUserBuyElecRecordActivity(UserBuyElecRecordActivity userBuyElecRecordActivity);
}
