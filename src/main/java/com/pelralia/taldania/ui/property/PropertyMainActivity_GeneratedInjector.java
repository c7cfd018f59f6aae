/*
 * Declares one method that injects dependencies into a given PropertyMainActivity.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyMainActivity_GeneratedInjector {
  void injectPropertyMainActivity(PropertyMainActivity propertyMainActivity);
}
