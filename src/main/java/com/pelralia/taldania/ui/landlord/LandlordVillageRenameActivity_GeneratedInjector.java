package com.pelralia.taldania.ui.landlord;

/**
 * Entry point the component uses to inject fields into LandlordVillageRenameActivity.
 */
public interface LandlordVillageRenameActivity_GeneratedInjector {
  void injectLandlordVillageRenameActivity(
      LandlordVillageRenameActivity landlordVillageRenameActivity);
}
