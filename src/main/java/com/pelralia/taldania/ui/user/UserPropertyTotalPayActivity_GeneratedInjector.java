/*
 * Declares one method that supplies dependencies to UserPropertyTotalPayActivity.
 */
package com.pelralia.taldania.ui.user;

public interface UserPropertyTotalPayActivity_GeneratedInjector {
  void injectUserPropertyTotalPayActivity(
      UserPropertyTotalPayActivity userPropertyTotalPayActivity);
}
