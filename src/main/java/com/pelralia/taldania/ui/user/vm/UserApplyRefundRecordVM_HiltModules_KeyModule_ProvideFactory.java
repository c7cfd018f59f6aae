/*
 * Serves the UserApplyRefundRecordVM key string as a Factory. Both get and the static provide read
 * KeyModule.provide through checkNotNullFromProvides, which throws NullPointerException on null,
 * and create returns one shared instance.
 */
package com.pelralia.taldania.ui.user.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserApplyRefundRecordVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public UserApplyRefundRecordVM_HiltModules_KeyModule_ProvideFactory() {
  }

  @Override
  public String get() {
    return provide();
  }

  public static UserApplyRefundRecordVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserApplyRefundRecordVM_HiltModules.KeyModule.provide());
  }

  /**
   * This holder loads on the first create call, so the shared instance is built lazily and only
   * once.
   */
  private static final class InstanceHolder {
    private static final UserApplyRefundRecordVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserApplyRefundRecordVM_HiltModules_KeyModule_ProvideFactory();
  }
}
