/*
 * Declares one method that injects dependencies into UserWaterBindActivity.
 */
package com.pelralia.taldania.ui.user;

public interface UserWaterBindActivity_GeneratedInjector {
  void injectUserWaterBindActivity(UserWaterBindActivity userWaterBindActivity);
}
