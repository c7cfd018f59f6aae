/*
 * Declares one method that injects dependencies into UserRelatedUserActivity.
 */
package com.pelralia.taldania.ui.user;

public interface UserRelatedUserActivity_GeneratedInjector {
  void injectUserRelatedUserActivity(UserRelatedUserActivity userRelatedUserActivity);
}
