/*
 * Declares one method that injects dependencies into an OrderNewDetailWaitPayActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface OrderNewDetailWaitPayActivity_GeneratedInjector {
  void injectOrderNewDetailWaitPayActivity(OrderNewDetailWaitPayActivity orderNewDetailWaitPayActivity);
}
