/*
 * Declares the hook that injects dependencies into a MainActivity instance.
 */
package com.pelralia.taldania.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
