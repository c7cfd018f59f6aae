/*
 * Declares one method that injects dependencies into an OrderNewDetailCancelActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface OrderNewDetailCancelActivity_GeneratedInjector {
  void injectOrderNewDetailCancelActivity(OrderNewDetailCancelActivity orderNewDetailCancelActivity);
}
