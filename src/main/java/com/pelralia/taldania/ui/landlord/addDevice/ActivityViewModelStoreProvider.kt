/*
 * Function object that returns the host activity's ViewModelStore, which scopes ViewModels to the
 * activity.
 */
package com.pelralia.taldania.ui.landlord.addDevice

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// 提供宿主 Activity 的 ViewModelStore
private class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws if the fragment is not attached yet.
        return fragment.requireActivity().viewModelStore
    }
}
