/*
 * An entry point that the Hilt component uses to inject the fields of an AddressListActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface AddressListActivity_GeneratedInjector {
  void injectAddressListActivity(AddressListActivity addressListActivity);
}
