/*
 * Declares the injection method for a UserTotalPayActivity instance.
 */
package com.pelralia.taldania.ui.user;

public interface UserTotalPayActivity_GeneratedInjector {
  void injectUserTotalPayActivity(UserTotalPayActivity userTotalPayActivity);
}
