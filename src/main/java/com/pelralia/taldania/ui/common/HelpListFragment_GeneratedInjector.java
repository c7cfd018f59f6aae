package com.pelralia.taldania.ui.common;

/**
 * Implemented by the component to fill HelpListFragment's injected fields.
 */
public interface HelpListFragment_GeneratedInjector {
  void injectHelpListFragment(HelpListFragment helpListFragment);
}
