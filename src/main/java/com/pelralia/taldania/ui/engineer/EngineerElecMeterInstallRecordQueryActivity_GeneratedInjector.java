/*
 * Declares the single method through which an EngineerElecMeterInstallRecordQueryActivity receives
 * its injected dependencies.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerElecMeterInstallRecordQueryActivity_GeneratedInjector {
  void injectEngineerElecMeterInstallRecordQueryActivity(
      EngineerElecMeterInstallRecordQueryActivity engineerElecMeterInstallRecordQueryActivity);
}
