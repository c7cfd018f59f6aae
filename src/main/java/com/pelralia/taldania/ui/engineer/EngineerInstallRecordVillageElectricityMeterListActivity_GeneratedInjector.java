/*
 * Declares the single method that supplies an
 * EngineerInstallRecordVillageElectricityMeterListActivity with its injected dependencies when
 * called.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerInstallRecordVillageElectricityMeterListActivity_GeneratedInjector {
  void injectEngineerInstallRecordVillageElectricityMeterListActivity(
      EngineerInstallRecordVillageElectricityMeterListActivity engineerInstallRecordVillageElectricityMeterListActivity);
}
