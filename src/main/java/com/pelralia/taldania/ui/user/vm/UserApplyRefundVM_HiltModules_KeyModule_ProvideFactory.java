/*
 * Hands out the UserApplyRefundVM key string as a Factory. Both get and the static provide route
 * KeyModule.provide through checkNotNullFromProvides, which throws NullPointerException on a null
 * result.
 */
package com.pelralia.taldania.ui.user.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserApplyRefundVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public UserApplyRefundVM_HiltModules_KeyModule_ProvideFactory() {
  }

  @Override
  public String get() {
    return provide();
  }

  public static UserApplyRefundVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserApplyRefundVM_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the single instance that create returns is built when this class first loads.
   */
  private static final class InstanceHolder {
    private static final UserApplyRefundVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserApplyRefundVM_HiltModules_KeyModule_ProvideFactory();
  }
}
