/*
 * Declares the single method that supplies an
 * EngineerInstallRecordVillageElectricityMeterListFragment with its injected dependencies when
 * called.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerInstallRecordVillageElectricityMeterListFragment_GeneratedInjector {
  void injectEngineerInstallRecordVillageElectricityMeterListFragment(
      EngineerInstallRecordVillageElectricityMeterListFragment engineerInstallRecordVillageElectricityMeterListFragment);
}
