/*
 * Declares one void method taking a ReplaceElectricityMeterActivity, the hook through which its
 * dependencies are injected.
 */
package com.pelralia.taldania.ui.engineer;

public interface ReplaceElectricityMeterActivity_GeneratedInjector {
  void injectReplaceElectricityMeterActivity(
      ReplaceElectricityMeterActivity replaceElectricityMeterActivity);
}
