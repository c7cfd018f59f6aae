/*
 * Declares the single method through which an EngineerInstallRecordVillageGatewayListFragment
 * receives its injected dependencies.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerInstallRecordVillageGatewayListFragment_GeneratedInjector {
  void injectEngineerInstallRecordVillageGatewayListFragment(
      EngineerInstallRecordVillageGatewayListFragment engineerInstallRecordVillageGatewayListFragment);
}
