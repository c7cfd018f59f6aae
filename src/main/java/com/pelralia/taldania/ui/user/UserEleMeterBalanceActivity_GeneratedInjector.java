/*
 * Declares one method that injects dependencies into UserEleMeterBalanceActivity.
 */
package com.pelralia.taldania.ui.user;

public interface UserEleMeterBalanceActivity_GeneratedInjector {
  void injectUserEleMeterBalanceActivity(UserEleMeterBalanceActivity userEleMeterBalanceActivity);
}
