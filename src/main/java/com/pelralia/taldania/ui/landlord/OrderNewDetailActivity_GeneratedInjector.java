/*
 * Declares one method that injects dependencies into an OrderNewDetailActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface OrderNewDetailActivity_GeneratedInjector {
  void injectOrderNewDetailActivity(OrderNewDetailActivity orderNewDetailActivity);
}
