/*
 * Builds UserInsertRoomVM for Dagger from four dependencies: a LocationExt, a UserBuz, a
 * CommunitySelectBuz and an EngineerBuz. Each is held as a provider and resolved only when get()
 * runs, and the same argument order runs through the constructor, create() and newInstance().
 */
package com.pelralia.taldania.ui.user.vm;

import com.pelralia.taldania.buz.CommunitySelectBuz;
import com.pelralia.taldania.buz.EngineerBuz;
import com.pelralia.taldania.buz.UserBuz;
import com.pelralia.taldania.utils.LocationExt;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInsertRoomVM_Factory implements Factory<UserInsertRoomVM> {
  /**
   * The factory stores providers rather than values, so each get() resolves its dependencies at
   * the moment it runs.
   */
  private final Provider<LocationExt> locationExtProvider;

  private final Provider<UserBuz> userBuzProvider;

  private final Provider<CommunitySelectBuz> communitySelectBuzProvider;

  private final Provider<EngineerBuz> engineerBuzProvider;

  public UserInsertRoomVM_Factory(Provider<LocationExt> locationExtProvider,
      Provider<UserBuz> userBuzProvider, Provider<CommunitySelectBuz> communitySelectBuzProvider,
      Provider<EngineerBuz> engineerBuzProvider) {
    this.locationExtProvider = locationExtProvider;
    this.userBuzProvider = userBuzProvider;
    this.communitySelectBuzProvider = communitySelectBuzProvider;
    this.engineerBuzProvider = engineerBuzProvider;
  }

  @Override
  public UserInsertRoomVM get() {
    // The providers are read left to right, so LocationExt is obtained first, and every call
    // produces a new view model.
    return newInstance(locationExtProvider.get(), userBuzProvider.get(), communitySelectBuzProvider.get(), engineerBuzProvider.get());
  }

  public static UserInsertRoomVM_Factory create(Provider<LocationExt> locationExtProvider,
      Provider<UserBuz> userBuzProvider, Provider<CommunitySelectBuz> communitySelectBuzProvider,
      Provider<EngineerBuz> engineerBuzProvider) {
    return new UserInsertRoomVM_Factory(locationExtProvider, userBuzProvider, communitySelectBuzProvider, engineerBuzProvider);
  }

  /**
   * Arguments pass straight through, so a change to the view model's constructor order needs this
   * signature and the get() call changed to match.
   */
  public static UserInsertRoomVM newInstance(LocationExt locationExt, UserBuz userBuz,
      CommunitySelectBuz communitySelectBuz, EngineerBuz engineerBuz) {
    return new UserInsertRoomVM(locationExt, userBuz, communitySelectBuz, engineerBuz);
  }
}
