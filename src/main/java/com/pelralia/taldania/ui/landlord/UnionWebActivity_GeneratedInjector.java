/*
 * Declares one method that injects dependencies into a UnionWebActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface UnionWebActivity_GeneratedInjector {
  void injectUnionWebActivity(UnionWebActivity unionWebActivity);
}
