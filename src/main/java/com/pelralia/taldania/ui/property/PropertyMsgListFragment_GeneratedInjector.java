/*
 * Declares one method that injects dependencies into a given PropertyMsgListFragment.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyMsgListFragment_GeneratedInjector {
  void injectPropertyMsgListFragment(PropertyMsgListFragment propertyMsgListFragment);
}
