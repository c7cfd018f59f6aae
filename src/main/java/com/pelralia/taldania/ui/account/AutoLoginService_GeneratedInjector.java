/*
 * Declares the hook that injects dependencies into an AutoLoginService instance.
 */
package com.pelralia.taldania.ui.account;

public interface AutoLoginService_GeneratedInjector {
  void injectAutoLoginService(AutoLoginService autoLoginService);
}
