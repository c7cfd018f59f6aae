/*
 * Declares one method that injects dependencies into a given AddPropertyAnnouncementActivity.
 */
package com.pelralia.taldania.ui.property;

public interface AddPropertyAnnouncementActivity_GeneratedInjector {
  void injectAddPropertyAnnouncementActivity(AddPropertyAnnouncementActivity addPropertyAnnouncementActivity);
}
