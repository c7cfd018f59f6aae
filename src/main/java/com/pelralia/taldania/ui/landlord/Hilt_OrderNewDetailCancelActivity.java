/*
 * Injects an activity subclass once its context is available. The constructor adds a listener
 * whose callback calls inject. inject casts the component, obtained from a lazily built manager,
 * to this activity's injector and runs it only once, according to the injected flag. The default
 * view model factory is wrapped by Hilt.
 */
package com.pelralia.taldania.ui.landlord;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import com.pelralia.taldania.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's generated base of OrderNewDetailCancelActivity (as Hilt 2.38.1 writes it): injects OrderNewDetailCancelActivity once, when its context is available.
 */
public abstract class Hilt_OrderNewDetailCancelActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a manager written inside the synchronized block is published fully constructed to
   * lock-free readers.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps the injector from running more than once on the same activity instance.
   */
  private boolean injected = false;

  Hilt_OrderNewDetailCancelActivity() {
    super();
    // Adding the listener during construction ensures it exists when onCreate reports the context,
    // so injected fields are ready before subclass onCreate logic.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The unlocked first check keeps calls after setup cheap. The locked second check stops
    // duplicate managers when threads race on first use.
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
    if (!injected) {
      // The flag flips before injection, so a nested inject does nothing.
      injected = true;
      ((OrderNewDetailCancelActivity_GeneratedInjector) this.generatedComponent()).injectOrderNewDetailCancelActivity(UnsafeCasts.<OrderNewDetailCancelActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models are built with their dependencies, and all others are handed to the wrapped
    // framework default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
