/*
 * Builds UserElectrictyAnalysisVM instances for Dagger by pulling a UserBuz from the held provider
 * and passing it to the constructor.
 */
package com.pelralia.taldania.ui.user.vm;

import com.pelralia.taldania.buz.UserBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserElectrictyAnalysisVM_Factory implements Factory<UserElectrictyAnalysisVM> {
  private final Provider<UserBuz> userBuzProvider;

  public UserElectrictyAnalysisVM_Factory(Provider<UserBuz> userBuzProvider) {
    this.userBuzProvider = userBuzProvider;
  }

  @Override
  public UserElectrictyAnalysisVM get() {
    // Each call asks the provider again and returns a new view model, so nothing is cached in this
    // factory.
    return newInstance(userBuzProvider.get());
  }

  public static UserElectrictyAnalysisVM_Factory create(Provider<UserBuz> userBuzProvider) {
    return new UserElectrictyAnalysisVM_Factory(userBuzProvider);
  }

  public static UserElectrictyAnalysisVM newInstance(UserBuz userBuz) {
    return new UserElectrictyAnalysisVM(userBuz);
  }
}
