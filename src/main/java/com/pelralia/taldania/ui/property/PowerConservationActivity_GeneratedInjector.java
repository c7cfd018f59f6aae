/*
 * Declares one method that injects dependencies into a given PowerConservationActivity.
 */
package com.pelralia.taldania.ui.property;

public interface PowerConservationActivity_GeneratedInjector {
  void injectPowerConservationActivity(PowerConservationActivity powerConservationActivity);
}
