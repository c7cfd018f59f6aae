/*
 * Declares one method that injects dependencies into an EngineerInstallSingleOneFragment.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerInstallSingleOneFragment_GeneratedInjector {
  void injectEngineerInstallSingleOneFragment(
      EngineerInstallSingleOneFragment engineerInstallSingleOneFragment);
}
