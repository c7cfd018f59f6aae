/*
 * Declares one method that injects dependencies into a given RoomDetailActivity.
 */
package com.pelralia.taldania.ui.property;

public interface RoomDetailActivity_GeneratedInjector {
  void injectRoomDetailActivity(RoomDetailActivity roomDetailActivity);
}
