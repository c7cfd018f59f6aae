/*
 * Builds CommunityVM instances for Dagger. get() asks the stored provider for a CommunitySelectBuz
 * on each call and passes it to newInstance, which calls the CommunityVM constructor. create()
 * wraps a provider in a new factory, and newInstance serves callers that already hold the
 * dependency.
 */
package com.pelralia.taldania.ui.property.vm;

import com.pelralia.taldania.buz.CommunitySelectBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CommunityVM_Factory implements Factory<CommunityVM> {
  private final Provider<CommunitySelectBuz> communitySelectBuzProvider;

  public CommunityVM_Factory(Provider<CommunitySelectBuz> communitySelectBuzProvider) {
    this.communitySelectBuzProvider = communitySelectBuzProvider;
  }

  @Override
  public CommunityVM get() {
    // Each call gets a fresh value from the provider, so any sharing of CommunitySelectBuz comes
    // from the provider's scoping.
    return newInstance(communitySelectBuzProvider.get());
  }

  public static CommunityVM_Factory create(
      Provider<CommunitySelectBuz> communitySelectBuzProvider) {
    return new CommunityVM_Factory(communitySelectBuzProvider);
  }

  public static CommunityVM newInstance(CommunitySelectBuz communitySelectBuz) {
    return new CommunityVM(communitySelectBuz);
  }
}
