/*
 * Supplies the UserRelatedUserVM key string: get() and the static provide() return
 * KeyModule.provide() after a non-null check, and create() returns one shared factory instance.
 */
package com.pelralia.taldania.ui.user.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserRelatedUserVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserRelatedUserVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserRelatedUserVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised only when create() first reads INSTANCE, so the factory object
   * is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final UserRelatedUserVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserRelatedUserVM_HiltModules_KeyModule_ProvideFactory();
  }
}
