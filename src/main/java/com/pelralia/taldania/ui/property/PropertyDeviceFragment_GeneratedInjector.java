/*
 * Declares one method that injects dependencies into a given PropertyDeviceFragment.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyDeviceFragment_GeneratedInjector {
  void injectPropertyDeviceFragment(PropertyDeviceFragment propertyDeviceFragment);
}
