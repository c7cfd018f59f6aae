package com.pelralia.taldania.ui.common;

/**
 * Implemented by the component to fill ElectricDataFragment's injected fields.
 */
public interface ElectricDataFragment_GeneratedInjector {
  void injectElectricDataFragment(ElectricDataFragment electricDataFragment);
}
