/*
 * Makes UnionBusinessConfigVM instances for Dagger from one LandlordBuz provider. create() keeps
 * the provider, and every get() pulls a LandlordBuz and passes it to newInstance, which calls the
 * constructor.
 */
package com.pelralia.taldania.ui.landlord.vm;

import com.pelralia.taldania.buz.LandlordBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnionBusinessConfigVM_Factory implements Factory<UnionBusinessConfigVM> {
  private final Provider<LandlordBuz> landlordBuzProvider;

  public UnionBusinessConfigVM_Factory(Provider<LandlordBuz> landlordBuzProvider) {
    this.landlordBuzProvider = landlordBuzProvider;
  }

  @Override
  public UnionBusinessConfigVM get() {
    // A new view model is made per call; sharing of LandlordBuz follows the provider's scope.
    return newInstance(landlordBuzProvider.get());
  }

  public static UnionBusinessConfigVM_Factory create(Provider<LandlordBuz> landlordBuzProvider) {
    return new UnionBusinessConfigVM_Factory(landlordBuzProvider);
  }

  public static UnionBusinessConfigVM newInstance(LandlordBuz landlordBuz) {
    return new UnionBusinessConfigVM(landlordBuz);
  }
}
