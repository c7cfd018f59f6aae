/*
 * Hilt calls this method to fill an OrderPayCancelFragment's injected members.
 */
package com.pelralia.taldania.ui.landlord.orderFragment;

public interface OrderPayCancelFragment_GeneratedInjector {
  void injectOrderPayCancelFragment(OrderPayCancelFragment orderPayCancelFragment);
}
