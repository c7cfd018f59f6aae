/*
 * Builds EngineerInstallRecordListVM instances for Dagger from a single EngineerBuz provider. get
 * resolves the provider on each call and passes the result to newInstance, so every call yields a
 * new view model.
 */
package com.pelralia.taldania.ui.engineer.vm;

import com.pelralia.taldania.buz.EngineerBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EngineerInstallRecordListVM_Factory implements Factory<EngineerInstallRecordListVM> {
  private final Provider<EngineerBuz> engineerBuzProvider;

  public EngineerInstallRecordListVM_Factory(Provider<EngineerBuz> engineerBuzProvider) {
    this.engineerBuzProvider = engineerBuzProvider;
  }

  @Override
  public EngineerInstallRecordListVM get() {
    // The provider is resolved here rather than in the constructor, so its scoping decides whether
    // EngineerBuz is shared.
    return newInstance(engineerBuzProvider.get());
  }

  public static EngineerInstallRecordListVM_Factory create(
      Provider<EngineerBuz> engineerBuzProvider) {
    return new EngineerInstallRecordListVM_Factory(engineerBuzProvider);
  }

  public static EngineerInstallRecordListVM newInstance(EngineerBuz engineerBuz) {
    return new EngineerInstallRecordListVM(engineerBuz);
  }
}
