/*
 * Declares one method that supplies dependencies to UserInsertRoomActivity.
 */
package com.pelralia.taldania.ui.user;

public interface UserInsertRoomActivity_GeneratedInjector {
  void injectUserInsertRoomActivity(UserInsertRoomActivity userInsertRoomActivity);
}
