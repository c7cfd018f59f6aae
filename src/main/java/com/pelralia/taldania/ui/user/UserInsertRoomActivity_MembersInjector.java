/*
 * Fills the injectable fields of a UserInsertRoomActivity. injectMembers first sets the inherited
 * ToastUtils field through BaseActivity_MembersInjector, then assigns locationExt. The constructor
 * and create only store the two providers, and nothing is resolved until injectMembers runs.
 */
package com.pelralia.taldania.ui.user;

import com.pelralia.taldania.base.BaseActivity_MembersInjector;
import com.pelralia.taldania.utils.LocationExt;
import com.pelralia.taldania.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserInsertRoomActivity_MembersInjector implements MembersInjector<UserInsertRoomActivity> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<LocationExt> locationExtProvider;

  public UserInsertRoomActivity_MembersInjector(Provider<ToastUtils> toastUtilsProvider,
      Provider<LocationExt> locationExtProvider) {
    this.toastUtilsProvider = toastUtilsProvider;
    this.locationExtProvider = locationExtProvider;
  }

  public static MembersInjector<UserInsertRoomActivity> create(
      Provider<ToastUtils> toastUtilsProvider, Provider<LocationExt> locationExtProvider) {
    return new UserInsertRoomActivity_MembersInjector(toastUtilsProvider, locationExtProvider);
  }

  @Override
  public void injectMembers(UserInsertRoomActivity instance) {
    // Sets the base-class field before the subclass field. Each call to injectMembers asks both
    // providers again.
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    injectLocationExt(instance, locationExtProvider.get());
  }

  // Static, so a caller can set the field with an object it already has and no provider. The field
  // is written directly, so it cannot be private.
  public static void injectLocationExt(UserInsertRoomActivity instance, LocationExt locationExt) {
    instance.locationExt = locationExt;
  }
}
