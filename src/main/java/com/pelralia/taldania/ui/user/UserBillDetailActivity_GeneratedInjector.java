/*
 * Declares one method that supplies dependencies to UserBillDetailActivity.
 */
package com.pelralia.taldania.ui.user;

public interface UserBillDetailActivity_GeneratedInjector {
  void injectUserBillDetailActivity(UserBillDetailActivity userBillDetailActivity);
}
