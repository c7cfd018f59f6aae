/*
 * Declares the hook through which Hilt injects a UserPtzfxyActivity's members.
 */
package com.pelralia.taldania.ui.account;

public interface UserPtzfxyActivity_GeneratedInjector {
  void injectUserPtzfxyActivity(UserPtzfxyActivity userPtzfxyActivity);
}
