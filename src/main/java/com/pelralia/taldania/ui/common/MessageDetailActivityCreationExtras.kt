/*
 * Lazily supplies CreationExtras for ViewModel creation as a function object.
 */
package com.pelralia.taldania.ui.common

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class MessageDetailActivityCreationExtras(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The fallback applies only when no producer was given, because a producer's result is
        // never null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
