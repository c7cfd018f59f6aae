/*
 * Declares one method that injects dependencies into an OrderDetailActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface OrderDetailActivity_GeneratedInjector {
  void injectOrderDetailActivity(OrderDetailActivity orderDetailActivity);
}
