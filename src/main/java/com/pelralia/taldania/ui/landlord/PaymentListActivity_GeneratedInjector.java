/*
 * Declares one method that injects dependencies into a PaymentListActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface PaymentListActivity_GeneratedInjector {
  void injectPaymentListActivity(PaymentListActivity paymentListActivity);
}
