/*
 * Declares one method that injects dependencies into a given PropertyManualPayActivity.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyManualPayActivity_GeneratedInjector {
  void injectPropertyManualPayActivity(PropertyManualPayActivity propertyManualPayActivity);
}
