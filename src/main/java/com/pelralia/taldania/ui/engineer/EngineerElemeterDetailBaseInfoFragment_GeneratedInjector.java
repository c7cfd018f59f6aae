/*
 * Declares the single method through which an EngineerElemeterDetailBaseInfoFragment receives its
 * injected dependencies.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerElemeterDetailBaseInfoFragment_GeneratedInjector {
  void injectEngineerElemeterDetailBaseInfoFragment(
      EngineerElemeterDetailBaseInfoFragment engineerElemeterDetailBaseInfoFragment);
}
