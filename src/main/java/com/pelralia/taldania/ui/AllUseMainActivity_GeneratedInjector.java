/*
 * Declares the hook that injects dependencies into an AllUseMainActivity instance.
 */
package com.pelralia.taldania.ui;

public interface AllUseMainActivity_GeneratedInjector {
  void injectAllUseMainActivity(AllUseMainActivity allUseMainActivity);
}
