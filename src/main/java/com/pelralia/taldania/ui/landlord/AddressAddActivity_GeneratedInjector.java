/*
 * An entry point that the Hilt component uses to inject the fields of an AddressAddActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface AddressAddActivity_GeneratedInjector {
  void injectAddressAddActivity(AddressAddActivity addressAddActivity);
}
