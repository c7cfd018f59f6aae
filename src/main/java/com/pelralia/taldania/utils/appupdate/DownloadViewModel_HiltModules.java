/*
 * Registers DownloadViewModel in two Dagger multibindings: BindsModule maps its fully qualified
 * name to the view model in a String-keyed ViewModel map, and KeyModule adds that same name to a
 * set of strings.
 */
package com.pelralia.taldania.utils.appupdate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DownloadViewModel_HiltModules {
  private DownloadViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelralia.taldania.utils.appupdate.DownloadViewModel")
    public abstract ViewModel binds(DownloadViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep equal to the StringKey on binds, so both entries name the same view model.
      return "com.pelralia.taldania.utils.appupdate.DownloadViewModel";
    }
  }
}
