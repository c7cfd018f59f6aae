/*
 * Declares a single method that receives an AichatActivity instance for injection.
 */
package com.pelralia.taldania.ai;

public interface AichatActivity_GeneratedInjector {
  void injectAichatActivity(AichatActivity aichatActivity);
}
