/*
 * Supplies UserApplyRefundRecordVM objects from a stored UserBuz provider. create wraps the
 * provider, get asks it for a UserBuz, and newInstance passes that UserBuz to the constructor.
 */
package com.pelralia.taldania.ui.user.vm;

import com.pelralia.taldania.buz.UserBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserApplyRefundRecordVM_Factory implements Factory<UserApplyRefundRecordVM> {
  private final Provider<UserBuz> userBuzProvider;

  public UserApplyRefundRecordVM_Factory(Provider<UserBuz> userBuzProvider) {
    this.userBuzProvider = userBuzProvider;
  }

  @Override
  public UserApplyRefundRecordVM get() {
    // Nothing is cached here, so each call asks the provider again and builds a new view model.
    return newInstance(userBuzProvider.get());
  }

  public static UserApplyRefundRecordVM_Factory create(Provider<UserBuz> userBuzProvider) {
    return new UserApplyRefundRecordVM_Factory(userBuzProvider);
  }

  public static UserApplyRefundRecordVM newInstance(UserBuz userBuz) {
    return new UserApplyRefundRecordVM(userBuz);
  }
}
