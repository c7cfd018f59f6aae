/*
 * Declares one method for injecting dependencies into an EngineerHomeFragment.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerHomeFragment_GeneratedInjector {
  void injectEngineerHomeFragment(EngineerHomeFragment engineerHomeFragment);
}
