/*
 * Declares one method that injects dependencies into a given ElecFeeActivity.
 */
package com.pelralia.taldania.ui.property;

public interface ElecFeeActivity_GeneratedInjector {
  void injectElecFeeActivity(ElecFeeActivity elecFeeActivity);
}
