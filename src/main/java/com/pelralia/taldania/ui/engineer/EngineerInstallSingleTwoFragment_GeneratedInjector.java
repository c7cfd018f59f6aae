/*
 * Declares one method that injects dependencies into an EngineerInstallSingleTwoFragment.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerInstallSingleTwoFragment_GeneratedInjector {
  void injectEngineerInstallSingleTwoFragment(
      EngineerInstallSingleTwoFragment engineerInstallSingleTwoFragment);
}
