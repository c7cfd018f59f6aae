/*
 * Sets up the application's singleton dependency component and injects the MApp subclass before
 * the rest of onCreate runs. componentManager wraps a supplier that builds
 * DaggerMApp_HiltComponents_SingletonC, passing the application itself as the context module.
 * generatedComponent reads the component through that manager. onCreate calls hiltInternalInject
 * before super.onCreate, so MApp's @Inject fields are already set when Application.onCreate
 * continues.
 */
package com.pelralia.taldania.app;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's generated base of MApp (as Hilt 2.38.1 writes it): builds the singleton component and injects MApp in
 * onCreate.
 */
public abstract class Hilt_MApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The supplier only describes how to build the component; ApplicationComponentManager decides
   * when to call it.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerMApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_MApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag turns a second call into a no-op, so each instance is injected once.
    if (!injected) {
      injected = true;
      ((MApp_GeneratedInjector) generatedComponent()).injectMApp(UnsafeCasts.<MApp>unsafeCast(this));
    }
  }
}
