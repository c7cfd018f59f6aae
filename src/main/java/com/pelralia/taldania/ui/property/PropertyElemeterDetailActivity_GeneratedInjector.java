/*
 * Declares one method that injects dependencies into a given PropertyElemeterDetailActivity.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyElemeterDetailActivity_GeneratedInjector {
  void injectPropertyElemeterDetailActivity(
      PropertyElemeterDetailActivity propertyElemeterDetailActivity);
}
