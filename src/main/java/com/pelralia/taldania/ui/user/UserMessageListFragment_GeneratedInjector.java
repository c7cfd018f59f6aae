/*
 * Declares the injection entry point for UserMessageListFragment instances.
 */
package com.pelralia.taldania.ui.user;

public interface UserMessageListFragment_GeneratedInjector {
  void injectUserMessageListFragment(UserMessageListFragment userMessageListFragment);
}
