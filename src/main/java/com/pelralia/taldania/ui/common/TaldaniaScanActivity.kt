/*
 * Runs ScanActivity unchanged, adding no overrides of its own.
 */
package com.pelralia.taldania.ui.common

class TaldaniaScanActivity : ScanActivity()
