/*
 * Declares one method that injects dependencies into UserInsertRoomOneFragment.
 */
package com.pelralia.taldania.ui.user;

public interface UserInsertRoomOneFragment_GeneratedInjector {
  void injectUserInsertRoomOneFragment(UserInsertRoomOneFragment userInsertRoomOneFragment);
}
