/*
 * Declares one method that injects dependencies into an OrderNewDetailPayActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface OrderNewDetailPayActivity_GeneratedInjector {
  void injectOrderNewDetailPayActivity(OrderNewDetailPayActivity orderNewDetailPayActivity);
}
