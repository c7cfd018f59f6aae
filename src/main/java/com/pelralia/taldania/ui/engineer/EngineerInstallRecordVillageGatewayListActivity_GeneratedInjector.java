/*
 * Declares the single method through which an EngineerInstallRecordVillageGatewayListActivity
 * receives its injected dependencies.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerInstallRecordVillageGatewayListActivity_GeneratedInjector {
  void injectEngineerInstallRecordVillageGatewayListActivity(
      EngineerInstallRecordVillageGatewayListActivity engineerInstallRecordVillageGatewayListActivity);
}
