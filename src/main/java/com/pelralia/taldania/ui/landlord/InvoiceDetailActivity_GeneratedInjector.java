/*
 * An entry point that the Hilt component calls to inject an InvoiceDetailActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface InvoiceDetailActivity_GeneratedInjector {
  void injectInvoiceDetailActivity(InvoiceDetailActivity invoiceDetailActivity);
}
