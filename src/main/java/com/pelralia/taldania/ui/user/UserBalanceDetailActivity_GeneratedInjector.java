/*
 * Declares the injection method for a UserBalanceDetailActivity instance.
 */
package com.pelralia.taldania.ui.user;

public interface UserBalanceDetailActivity_GeneratedInjector {
  void injectUserBalanceDetailActivity(UserBalanceDetailActivity userBalanceDetailActivity);
}
