/*
 * Declares one method that injects dependencies into a given ToPayPostElePreRoomActivity.
 */
package com.pelralia.taldania.ui.property;

public interface ToPayPostElePreRoomActivity_GeneratedInjector {
  void injectToPayPostElePreRoomActivity(ToPayPostElePreRoomActivity toPayPostElePreRoomActivity);
}
