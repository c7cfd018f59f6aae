/*
 * Declares the hook that injects dependencies into a LogoffActionActivity instance.
 */
package com.pelralia.taldania.ui.account;

public interface LogoffActionActivity_GeneratedInjector {
  void injectLogoffActionActivity(LogoffActionActivity logoffActionActivity);
}
