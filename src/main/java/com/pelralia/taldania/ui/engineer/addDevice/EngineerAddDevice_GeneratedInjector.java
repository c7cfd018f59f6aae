/*
 * Declares one void method taking an EngineerAddDevice, the hook through which its dependencies
 * are injected.
 */
package com.pelralia.taldania.ui.engineer.addDevice;

public interface EngineerAddDevice_GeneratedInjector {
  void injectEngineerAddDevice(EngineerAddDevice engineerAddDevice);
}
