/*
 * Serves the TransactionInfoVM key string from TransactionInfoVM_HiltModules.KeyModule as a Dagger
 * factory backed by one shared instance.
 */
package com.pelralia.taldania.ui.common.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransactionInfoVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransactionInfoVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's null check throws if provide returns null, which this method cannot do because it
    // returns a literal.
    return Preconditions.checkNotNullFromProvides(TransactionInfoVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TransactionInfoVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransactionInfoVM_HiltModules_KeyModule_ProvideFactory();
  }
}
