/*
 * Declares one method that receives the WXEntryActivity to inject into.
 */
package com.pelralia.taldania.wxapi;

public interface WXEntryActivity_GeneratedInjector {
  void injectWXEntryActivity(WXEntryActivity wXEntryActivity);
}
