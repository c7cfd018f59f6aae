/*
 * Declares one method that injects dependencies into a supplied PropertyElemeterDetailPayFragment
 * instance.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyElemeterDetailPayFragment_GeneratedInjector {
  void injectPropertyElemeterDetailPayFragment(
      PropertyElemeterDetailPayFragment propertyElemeterDetailPayFragment);
}
