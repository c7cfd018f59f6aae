/*
 * Declares one method that injects dependencies into a UserAboutMeActivity.
 */
package com.pelralia.taldania.ui.user;

public interface UserAboutMeActivity_GeneratedInjector {
  void injectUserAboutMeActivity(UserAboutMeActivity userAboutMeActivity);
}
