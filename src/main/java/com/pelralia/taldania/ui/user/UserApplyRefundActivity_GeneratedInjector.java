/*
 * Declares the single injection entry point for UserApplyRefundActivity instances.
 */
package com.pelralia.taldania.ui.user;

public interface UserApplyRefundActivity_GeneratedInjector {
  void injectUserApplyRefundActivity(UserApplyRefundActivity userApplyRefundActivity);
}
