/*
 * Declares one method that injects dependencies into a UnionBusinessConfigActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface UnionBusinessConfigActivity_GeneratedInjector {
  void injectUnionBusinessConfigActivity(
      UnionBusinessConfigActivity unionBusinessConfigActivity);
}
