/*
 * Declares one method that injects dependencies into an OrderListActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface OrderListActivity_GeneratedInjector {
  void injectOrderListActivity(OrderListActivity orderListActivity);
}
