/*
 * Declares one method that injects dependencies into a supplied PropertyRoomDetailChartFragment
 * instance.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyRoomDetailChartFragment_GeneratedInjector {
  void injectPropertyRoomDetailChartFragment(
      PropertyRoomDetailChartFragment propertyRoomDetailChartFragment);
}
