/*
 * Declares one method that injects dependencies into UserMessageFragment.
 */
package com.pelralia.taldania.ui.user;

public interface UserMessageFragment_GeneratedInjector {
  void injectUserMessageFragment(UserMessageFragment userMessageFragment);
}
