/*
 * Declares the single method through which an ElectricityMeterInstallRecordActivity receives its
 * injected dependencies.
 */
package com.pelralia.taldania.ui.engineer;

public interface ElectricityMeterInstallRecordActivity_GeneratedInjector {
  void injectElectricityMeterInstallRecordActivity(
      ElectricityMeterInstallRecordActivity electricityMeterInstallRecordActivity);
}
