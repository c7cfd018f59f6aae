/*
 * Declares one method that injects dependencies into a SelectElecFeeActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface SelectElecFeeActivity_GeneratedInjector {
  void injectSelectElecFeeActivity(SelectElecFeeActivity selectElecFeeActivity);
}
