/*
 * Declares one method that supplies dependencies to UserWaterPriceActivity.
 */
package com.pelralia.taldania.ui.user;

public interface UserWaterPriceActivity_GeneratedInjector {
  void injectUserWaterPriceActivity(UserWaterPriceActivity userWaterPriceActivity);
}
