/*
 * Hilt calls this method to fill an OrderAllFragment's injected members.
 */
package com.pelralia.taldania.ui.landlord.orderFragment;

public interface OrderAllFragment_GeneratedInjector {
  void injectOrderAllFragment(OrderAllFragment orderAllFragment);
}
