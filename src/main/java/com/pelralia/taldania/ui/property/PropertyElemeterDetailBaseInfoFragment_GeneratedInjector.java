/*
 * Declares one method that an injection component implements to fill a
 * PropertyElemeterDetailBaseInfoFragment.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyElemeterDetailBaseInfoFragment_GeneratedInjector {
  void injectPropertyElemeterDetailBaseInfoFragment(
      PropertyElemeterDetailBaseInfoFragment propertyElemeterDetailBaseInfoFragment);
}
