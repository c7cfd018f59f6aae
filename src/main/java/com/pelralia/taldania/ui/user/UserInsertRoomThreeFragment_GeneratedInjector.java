/*
 * Declares the injection entry point for UserInsertRoomThreeFragment instances.
 */
package com.pelralia.taldania.ui.user;

public interface UserInsertRoomThreeFragment_GeneratedInjector {
  void injectUserInsertRoomThreeFragment(UserInsertRoomThreeFragment userInsertRoomThreeFragment);
}
