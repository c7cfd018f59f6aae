/*
 * Declares one method that injects dependencies into an EngineerInstallSubDeviceOneFragment.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerInstallSubDeviceOneFragment_GeneratedInjector {
  void injectEngineerInstallSubDeviceOneFragment(
      EngineerInstallSubDeviceOneFragment engineerInstallSubDeviceOneFragment);
}
