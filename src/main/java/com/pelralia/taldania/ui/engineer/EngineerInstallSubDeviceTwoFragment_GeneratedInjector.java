/*
 * Declares one method that injects dependencies into an EngineerInstallSubDeviceTwoFragment.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerInstallSubDeviceTwoFragment_GeneratedInjector {
  void injectEngineerInstallSubDeviceTwoFragment(
      EngineerInstallSubDeviceTwoFragment engineerInstallSubDeviceTwoFragment);
}
