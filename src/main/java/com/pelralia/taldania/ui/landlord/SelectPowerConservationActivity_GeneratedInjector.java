/*
 * Declares one method that injects dependencies into a SelectPowerConservationActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface SelectPowerConservationActivity_GeneratedInjector {
  void injectSelectPowerConservationActivity(SelectPowerConservationActivity selectPowerConservationActivity);
}
