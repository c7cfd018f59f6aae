/*
 * Declares the single injection entry point for UserRoomDetailActivity.
 */
package com.pelralia.taldania.ui.user;

public interface UserRoomDetailActivity_GeneratedInjector {
  void injectUserRoomDetailActivity(UserRoomDetailActivity userRoomDetailActivity);
}
