/*
 * Declares the injection method for a UserEleMeterBuyActivity instance.
 */
package com.pelralia.taldania.ui.user;

public interface UserEleMeterBuyActivity_GeneratedInjector {
  void injectUserEleMeterBuyActivity(UserEleMeterBuyActivity userEleMeterBuyActivity);
}
