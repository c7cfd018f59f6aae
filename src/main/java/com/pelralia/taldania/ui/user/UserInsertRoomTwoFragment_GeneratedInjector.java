/*
 * Declares one method that supplies dependencies to UserInsertRoomTwoFragment.
 */
package com.pelralia.taldania.ui.user;

public interface UserInsertRoomTwoFragment_GeneratedInjector {
  void injectUserInsertRoomTwoFragment(UserInsertRoomTwoFragment userInsertRoomTwoFragment);
}
