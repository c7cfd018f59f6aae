/*
 * Declares one method that injects dependencies into a given ToPayPostElePostRoomActivity.
 */
package com.pelralia.taldania.ui.property;

public interface ToPayPostElePostRoomActivity_GeneratedInjector {
  void injectToPayPostElePostRoomActivity(
      ToPayPostElePostRoomActivity toPayPostElePostRoomActivity);
}
