/*
 * Declares one method that injects dependencies into an EngineerInstallSubDeviceActivity.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerInstallSubDeviceActivity_GeneratedInjector {
  void injectEngineerInstallSubDeviceActivity(
      EngineerInstallSubDeviceActivity engineerInstallSubDeviceActivity);
}
