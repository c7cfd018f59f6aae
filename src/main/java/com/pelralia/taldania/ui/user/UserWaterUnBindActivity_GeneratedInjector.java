/*
 * Declares the injection method for a UserWaterUnBindActivity instance.
 */
package com.pelralia.taldania.ui.user;

public interface UserWaterUnBindActivity_GeneratedInjector {
  void injectUserWaterUnBindActivity(UserWaterUnBindActivity userWaterUnBindActivity);
}
