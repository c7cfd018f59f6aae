/*
 * Declares one method that injects dependencies into a given PropertyMsgFragment.
 */
package com.pelralia.taldania.ui.property;

public interface PropertyMsgFragment_GeneratedInjector {
  void injectPropertyMsgFragment(PropertyMsgFragment propertyMsgFragment);
}
