/*
 * An entry point through which the Hilt component injects a LandlordRenameCommunityActivity's
 * fields.
 */
package com.pelralia.taldania.ui.landlord;

public interface LandlordRenameCommunityActivity_GeneratedInjector {
  void injectLandlordRenameCommunityActivity(
      LandlordRenameCommunityActivity landlordRenameCommunityActivity);
}
