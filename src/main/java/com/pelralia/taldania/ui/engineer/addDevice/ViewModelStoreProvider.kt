/*
 * Lazily supplies the activity's ViewModelStore, read at each call, so ViewModels are created in
 * the scope of that activity.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * @Description ViewModel代理类
 */
class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
