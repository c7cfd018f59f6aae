/*
 * Returns the activity's default ViewModel factory on each call, so it can be passed wherever a
 * function producing a factory is expected.
 */
package com.pelralia.taldania.ui.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * [ViewModel] 工厂类
 */
class ActivityViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
