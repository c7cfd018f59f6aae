/*
 * Supplies creation extras for an activity-scoped ViewModel, preferring the caller's producer and
 * falling back to the activity's defaults.
 */
package com.pelralia.taldania.ui.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * [ViewModel] extras
 */
class ActivityViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A null producer, or a producer that returns null, yields the activity's default extras.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
