/*
 * Declares the call that fills SearchActivity's injected fields from the Hilt component.
 */
package com.pelralia.taldania.ui.common;

public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
