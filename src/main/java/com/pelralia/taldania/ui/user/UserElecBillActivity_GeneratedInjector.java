/*
 * Declares one method that supplies dependencies to UserElecBillActivity.
 */
package com.pelralia.taldania.ui.user;

public interface UserElecBillActivity_GeneratedInjector {
  void injectUserElecBillActivity(UserElecBillActivity userElecBillActivity);
}
