/*
 * Declares one method that injects dependencies into a given PropertyPayFragment.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyPayFragment_GeneratedInjector {
  void injectPropertyPayFragment(PropertyPayFragment propertyPayFragment);
}
