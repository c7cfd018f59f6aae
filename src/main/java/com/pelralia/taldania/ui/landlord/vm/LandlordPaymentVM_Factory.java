/*
 * Dagger factory for LandlordPaymentVM, which depends on PaymentBuz rather than LandlordBuz: get
 * resolves a PaymentBuz from the stored provider on each call and hands it to newInstance, which
 * constructs a new view model.
 */
package com.pelralia.taldania.ui.landlord.vm;

import com.pelralia.taldania.buz.PaymentBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandlordPaymentVM_Factory implements Factory<LandlordPaymentVM> {
  private final Provider<PaymentBuz> paymentBuzProvider;

  public LandlordPaymentVM_Factory(Provider<PaymentBuz> paymentBuzProvider) {
    this.paymentBuzProvider = paymentBuzProvider;
  }

  @Override
  public LandlordPaymentVM get() {
    return newInstance(paymentBuzProvider.get());
  }

  /**
   * Wraps the provider only; no PaymentBuz is obtained until get runs.
   */
  public static LandlordPaymentVM_Factory create(Provider<PaymentBuz> paymentBuzProvider) {
    return new LandlordPaymentVM_Factory(paymentBuzProvider);
  }

  public static LandlordPaymentVM newInstance(PaymentBuz paymentBuz) {
    return new LandlordPaymentVM(paymentBuz);
  }
}
