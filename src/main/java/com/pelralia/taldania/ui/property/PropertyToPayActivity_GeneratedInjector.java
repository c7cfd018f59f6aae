/*
 * Declares one method that injects dependencies into a given PropertyToPayActivity.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyToPayActivity_GeneratedInjector {
  void injectPropertyToPayActivity(PropertyToPayActivity propertyToPayActivity);
}
