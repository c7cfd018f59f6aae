/*
 * Declares one method that injects dependencies into a given PropertyAnnouncementActivity.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyAnnouncementActivity_GeneratedInjector {
  void injectPropertyAnnouncementActivity(
      PropertyAnnouncementActivity propertyAnnouncementActivity);
}
