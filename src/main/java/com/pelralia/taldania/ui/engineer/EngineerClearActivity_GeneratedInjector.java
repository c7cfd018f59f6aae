/*
 * Declares one method for injecting dependencies into an EngineerClearActivity.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerClearActivity_GeneratedInjector {
  void injectEngineerClearActivity(EngineerClearActivity engineerClearActivity);
}
