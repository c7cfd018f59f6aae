/*
 * Declares one method that injects dependencies into a given PropertyRoomManagerFragment.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyRoomManagerFragment_GeneratedInjector {
  void injectPropertyRoomManagerFragment(PropertyRoomManagerFragment propertyRoomManagerFragment);
}
