/*
 * Declares one method that injects dependencies into a UserMeFragment.
 */
package com.pelralia.taldania.ui.user;

public interface UserMeFragment_GeneratedInjector {
  void injectUserMeFragment(UserMeFragment userMeFragment);
}
