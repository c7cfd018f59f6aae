/*
 * Declares the injection method for a UserPayWaterActivity instance.
 */
package com.pelralia.taldania.ui.user;

public interface UserPayWaterActivity_GeneratedInjector {
  void injectUserPayWaterActivity(UserPayWaterActivity userPayWaterActivity);
}
