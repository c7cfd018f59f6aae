/*
 * Returns the activity's ViewModelStore on each invoke, so ViewModels are kept in and retained
 * with that activity.
 */
package com.pelralia.taldania.ui.common

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class MessageDetailActivityViewModelStore(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
