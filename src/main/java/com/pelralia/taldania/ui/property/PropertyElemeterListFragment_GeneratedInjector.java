/*
 * Declares one method that injects dependencies into a given PropertyElemeterListFragment.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyElemeterListFragment_GeneratedInjector {
  void injectPropertyElemeterListFragment(
      PropertyElemeterListFragment propertyElemeterListFragment);
}
