/*
 * Returns the activity's default ViewModel factory on each invoke, reading it lazily rather than
 * at construction.
 */
package com.pelralia.taldania.ui.common

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class MessageDetailActivityDefaultFactory(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
