package com.pelralia.taldania.ui.common;

/**
 * Implemented by the component to fill TransactionInfoFragment's injected fields.
 */
public interface TransactionInfoFragment_GeneratedInjector {
  void injectTransactionInfoFragment(TransactionInfoFragment transactionInfoFragment);
}
