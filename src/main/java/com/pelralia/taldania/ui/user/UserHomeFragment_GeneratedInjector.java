/*
 * Declares one method that injects dependencies into a UserHomeFragment.
 */
package com.pelralia.taldania.ui.user;

public interface UserHomeFragment_GeneratedInjector {
  void injectUserHomeFragment(UserHomeFragment userHomeFragment);
}
