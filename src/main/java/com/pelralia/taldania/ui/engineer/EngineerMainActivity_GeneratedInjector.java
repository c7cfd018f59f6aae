/*
 * Declares one void method taking an EngineerMainActivity, the hook through which its dependencies
 * are injected.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerMainActivity_GeneratedInjector {
  void injectEngineerMainActivity(EngineerMainActivity engineerMainActivity);
}
