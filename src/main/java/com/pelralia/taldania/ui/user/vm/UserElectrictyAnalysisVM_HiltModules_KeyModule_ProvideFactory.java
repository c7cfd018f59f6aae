/*
 * Supplies the view model's key string to Dagger through a single shared factory instance.
 */
package com.pelralia.taldania.ui.user.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserElectrictyAnalysisVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserElectrictyAnalysisVM_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded on first use, so the instance is created lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, which its string literal
    // never does.
    return Preconditions.checkNotNullFromProvides(UserElectrictyAnalysisVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserElectrictyAnalysisVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserElectrictyAnalysisVM_HiltModules_KeyModule_ProvideFactory();
  }
}
