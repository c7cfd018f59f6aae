/*
 * Lazily supplies the activity's default ViewModelProvider.Factory, which is read at each call
 * rather than captured when this object is built.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * @Description ViewModel代理类
 */
class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
