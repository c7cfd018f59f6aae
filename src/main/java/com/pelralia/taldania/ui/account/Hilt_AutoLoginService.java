/*
 * Injects AutoLoginService from a service component that componentManager creates on first
 * request. Unlike the activity bases, injection is triggered in onCreate, before super.onCreate,
 * so the @Inject fields are set before onStartCommand uses them.
 */
package com.pelralia.taldania.ui.account;

import androidx.annotation.CallSuper;
import android.app.Service;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's generated base of AutoLoginService (as Hilt 2.38.1 writes it): injects AutoLoginService once, in onCreate.
 */
public abstract class Hilt_AutoLoginService extends Service implements GeneratedComponentManagerHolder {
  /**
   * Volatile, because componentManager reads it without holding the lock.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AutoLoginService() {
    super();
  }

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: only the first callers take componentManagerLock, and the inner
    // check keeps creation to one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // Guards against a second onCreate-driven call reinjecting the same instance.
    if (!injected) {
      injected = true;
      ((AutoLoginService_GeneratedInjector) this.generatedComponent()).injectAutoLoginService(UnsafeCasts.<AutoLoginService>unsafeCast(this));
    }
  }
}
