/*
 * Declares one method that injects dependencies into an EngineerDeviceElemeterListFragment.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerDeviceElemeterListFragment_GeneratedInjector {
  void injectEngineerDeviceElemeterListFragment(
      EngineerDeviceElemeterListFragment engineerDeviceElemeterListFragment);
}
