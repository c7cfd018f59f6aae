/*
 * Declares the injection method for a UserMainActivity instance.
 */
package com.pelralia.taldania.ui.user;

public interface UserMainActivity_GeneratedInjector {
  void injectUserMainActivity(UserMainActivity userMainActivity);
}
