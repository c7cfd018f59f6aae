/*
 * Declares one method that injects dependencies into a given PropertyMeFragment.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyMeFragment_GeneratedInjector {
  void injectPropertyMeFragment(PropertyMeFragment propertyMeFragment);
}
