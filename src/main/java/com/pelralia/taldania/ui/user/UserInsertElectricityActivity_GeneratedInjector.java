/*
 * Declares the injection method for a UserInsertElectricityActivity instance.
 */
package com.pelralia.taldania.ui.user;

public interface UserInsertElectricityActivity_GeneratedInjector {
  void injectUserInsertElectricityActivity(
      UserInsertElectricityActivity userInsertElectricityActivity);
}
