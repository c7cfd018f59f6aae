/*
 * Declares the single injection entry point for UserPropertyPayActivity.
 */
package com.pelralia.taldania.ui.user;

public interface UserPropertyPayActivity_GeneratedInjector {
  void injectUserPropertyPayActivity(UserPropertyPayActivity userPropertyPayActivity);
}
