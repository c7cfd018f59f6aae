/*
 * Creates DeviceCommunityVM objects from a single CommunitySelectBuz provider. get queries the
 * provider on each call and hands the result to newInstance, which calls the constructor directly.
 * create is the static entry point that wraps a provider in a new factory.
 */
package com.pelralia.taldania.ui.common.vm;

import com.pelralia.taldania.buz.CommunitySelectBuz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceCommunityVM_Factory implements Factory<DeviceCommunityVM> {
  private final Provider<CommunitySelectBuz> communitySelectBuzProvider;

  public DeviceCommunityVM_Factory(Provider<CommunitySelectBuz> communitySelectBuzProvider) {
    this.communitySelectBuzProvider = communitySelectBuzProvider;
  }

  @Override
  public DeviceCommunityVM get() {
    // A fresh VM is built per call. Only the provider's own scoping decides whether the
    // CommunitySelectBuz is shared between VMs.
    return newInstance(communitySelectBuzProvider.get());
  }

  public static DeviceCommunityVM_Factory create(
      Provider<CommunitySelectBuz> communitySelectBuzProvider) {
    return new DeviceCommunityVM_Factory(communitySelectBuzProvider);
  }

  public static DeviceCommunityVM newInstance(CommunitySelectBuz communitySelectBuz) {
    return new DeviceCommunityVM(communitySelectBuz);
  }
}
