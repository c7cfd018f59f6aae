/*
 * Declares one method that injects dependencies into a given PropertyHomeFragment.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyHomeFragment_GeneratedInjector {
  void injectPropertyHomeFragment(PropertyHomeFragment propertyHomeFragment);
}
