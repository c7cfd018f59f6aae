/*
 * Returns, on each call, the ViewModelStore of the activity hosting the fragment, so the fragment
 * can share ViewModels with that activity.
 */
package com.pelralia.taldania.ui.landlord.addDevice

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * Supplies the hosting activity's ViewModelStore.
 */
class ActivityViewModelStoreLambda(private val fragment: Fragment) :
    Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // Throws IllegalStateException if invoked before the fragment is attached to an activity.
        val activity: FragmentActivity = fragment.requireActivity()
        return activity.viewModelStore
    }
}
