/*
 * Declares one method for injecting dependencies into an EngineerDeviceFragment.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerDeviceFragment_GeneratedInjector {
  void injectEngineerDeviceFragment(EngineerDeviceFragment engineerDeviceFragment);
}
