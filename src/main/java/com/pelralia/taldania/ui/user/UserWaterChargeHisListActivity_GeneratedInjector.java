/*
 * Declares the single injection entry point for UserWaterChargeHisListActivity.
 */
package com.pelralia.taldania.ui.user;

public interface UserWaterChargeHisListActivity_GeneratedInjector {
  void injectUserWaterChargeHisListActivity(
      UserWaterChargeHisListActivity userWaterChargeHisListActivity);
}
