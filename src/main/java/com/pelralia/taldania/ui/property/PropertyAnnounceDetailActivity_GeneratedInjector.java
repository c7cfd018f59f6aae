/*
 * Declares one method that injects dependencies into a given PropertyAnnounceDetailActivity.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyAnnounceDetailActivity_GeneratedInjector {
  void injectPropertyAnnounceDetailActivity(
      PropertyAnnounceDetailActivity propertyAnnounceDetailActivity);
}
