/*
 * Declares one method that injects dependencies into a given RoomDetailBaseinfoFragment.
 */
package com.pelralia.taldania.ui.property;

public interface RoomDetailBaseinfoFragment_GeneratedInjector {
  void injectRoomDetailBaseinfoFragment(RoomDetailBaseinfoFragment roomDetailBaseinfoFragment);
}
