/*
 * Declares one method that supplies dependencies to UserPayActivity.
 */
package com.pelralia.taldania.ui.user;

public interface UserPayActivity_GeneratedInjector {
  void injectUserPayActivity(UserPayActivity userPayActivity);
}
