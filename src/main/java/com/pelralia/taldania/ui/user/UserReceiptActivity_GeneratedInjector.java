/*
 * Declares the injection method for a UserReceiptActivity instance.
 */
package com.pelralia.taldania.ui.user;

public interface UserReceiptActivity_GeneratedInjector {
  void injectUserReceiptActivity(UserReceiptActivity userReceiptActivity);
}
