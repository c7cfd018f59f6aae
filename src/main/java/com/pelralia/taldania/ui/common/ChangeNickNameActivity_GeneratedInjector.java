/*
 * Declares the call that fills ChangeNickNameActivity's injected fields from the Hilt component.
 */
package com.pelralia.taldania.ui.common;

public interface ChangeNickNameActivity_GeneratedInjector {
  void injectChangeNickNameActivity(ChangeNickNameActivity changeNickNameActivity);
}
