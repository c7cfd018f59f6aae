/*
 * Declares one method for injecting dependencies into an EngineerElemeterDetailActivity.
 */
package com.pelralia.taldania.ui.engineer;

public interface EngineerElemeterDetailActivity_GeneratedInjector {
  void injectEngineerElemeterDetailActivity(
      EngineerElemeterDetailActivity engineerElemeterDetailActivity);
}
