/*
 * Declares one method for injecting dependencies into an EngineerInstallSingleActivity.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerInstallSingleActivity_GeneratedInjector {
  void injectEngineerInstallSingleActivity(
      EngineerInstallSingleActivity engineerInstallSingleActivity);
}
