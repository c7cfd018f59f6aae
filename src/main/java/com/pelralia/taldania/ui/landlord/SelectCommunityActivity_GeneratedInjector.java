/*
 * Declares one method that injects dependencies into a SelectCommunityActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface SelectCommunityActivity_GeneratedInjector {
  void injectSelectCommunityActivity(SelectCommunityActivity selectCommunityActivity);
}
