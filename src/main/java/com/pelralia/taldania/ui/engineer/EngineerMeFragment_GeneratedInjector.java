/*
 * Declares one void method taking an EngineerMeFragment, the hook through which its dependencies
 * are injected.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerMeFragment_GeneratedInjector {
  void injectEngineerMeFragment(EngineerMeFragment engineerMeFragment);
}
