/*
 * An entry point that the Hilt component calls to inject a ModifyElemeterInfoActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface ModifyElemeterInfoActivity_GeneratedInjector {
  void injectModifyElemeterInfoActivity(ModifyElemeterInfoActivity modifyElemeterInfoActivity);
}
