/*
 * Member-injection entry point Hilt uses for an OrderPaySuccessFragment instance.
 */
package com.pelralia.taldania.ui.landlord.orderFragment;

public interface OrderPaySuccessFragment_GeneratedInjector {
  void injectOrderPaySuccessFragment(OrderPaySuccessFragment orderPaySuccessFragment);
}
