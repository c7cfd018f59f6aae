/*
 * Function object that, when invoked, returns the default ViewModel factory of the fragment's host
 * activity.
 */
package com.pelralia.taldania.ui.landlord.addDevice

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// 提供宿主 Activity 的默认 ViewModelProvider.Factory
private class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached, so invoke only after attach.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
