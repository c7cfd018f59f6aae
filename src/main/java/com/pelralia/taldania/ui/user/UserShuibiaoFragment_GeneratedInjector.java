/*
 * Declares one method that supplies dependencies to UserShuibiaoFragment.
 */
package com.pelralia.taldania.ui.user;

public interface UserShuibiaoFragment_GeneratedInjector {
  void injectUserShuibiaoFragment(UserShuibiaoFragment userShuibiaoFragment);
}
