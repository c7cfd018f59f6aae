/*
 * Declares one method that injects dependencies into a given PropertyRoomQueryactivity.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyRoomQueryactivity_GeneratedInjector {
  void injectPropertyRoomQueryactivity(PropertyRoomQueryactivity propertyRoomQueryactivity);
}
