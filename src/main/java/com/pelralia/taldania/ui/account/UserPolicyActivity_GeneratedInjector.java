/*
 * Declares the hook through which Hilt injects a UserPolicyActivity's members.
 */
package com.pelralia.taldania.ui.account;

public interface UserPolicyActivity_GeneratedInjector {
  void injectUserPolicyActivity(UserPolicyActivity userPolicyActivity);
}
