/*
 * Declares a single injectMApp method taking the MApp to inject.
 */
package com.pelralia.taldania.app;

public interface MApp_GeneratedInjector {
  void injectMApp(MApp mApp);
}
