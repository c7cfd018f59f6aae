/*
 * Injects LandlordElemeterDetailBaseInfoFragment when it attaches and ties its component to the
 * contexts it exposes. Both onAttach overloads ensure a context wrapper exists before calling
 * inject. getContext and onGetLayoutInflater return contexts carrying this fragment, so inflated
 * views can reach the component. A lazily built, lock-guarded component manager serves
 * generatedComponent and inject, and the ViewModel factory goes through the same component.
 */
package com.pelralia.taldania.ui.landlord;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;
import com.pelralia.taldania.ui.common.ElectricityMeterDetailBaseInfoFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's generated base of LandlordElemeterDetailBaseInfoFragment (as Hilt 2.38.1 writes it): injects LandlordElemeterDetailBaseInfoFragment once, when it is attached.
 */
public abstract class Hilt_LandlordElemeterDetailBaseInfoFragment extends ElectricityMeterDetailBaseInfoFragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapper of the host context with this fragment; built once and kept, even across detach.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the unlocked first check in componentManager reads a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Lets only the first of the two onAttach overloads run the injector.
   */
  private boolean injected = false;

  Hilt_LandlordElemeterDetailBaseInfoFragment() {
    super();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws if the fragment is re-attached to a different activity than its kept wrapper holds.
    // The check passes on a first attach.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when the fragment has never had a host context and no wrapper exists.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context so views inflated here see this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock so racing threads share one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector call, so nested or repeated calls skip injection.
      injected = true;
      ((LandlordElemeterDetailBaseInfoFragment_GeneratedInjector) this.generatedComponent()).injectLandlordElemeterDetailBaseInfoFragment(UnsafeCasts.<LandlordElemeterDetailBaseInfoFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Superclass factory is kept as the delegate of the component-aware factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
