/*
 * Declares the single injection entry point for UserElectrictyAnalysisActivity.
 */
package com.pelralia.taldania.ui.user;

public interface UserElectrictyAnalysisActivity_GeneratedInjector {
  void injectUserElectrictyAnalysisActivity(
      UserElectrictyAnalysisActivity userElectrictyAnalysisActivity);
}
