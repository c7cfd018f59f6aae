/*
 * Declares one method that injects dependencies into a given RoomDetailChart2Fragment.
 */
package com.pelralia.taldania.ui.property;

public interface RoomDetailChart2Fragment_GeneratedInjector {
  void injectRoomDetailChart2Fragment(RoomDetailChart2Fragment roomDetailChart2Fragment);
}
