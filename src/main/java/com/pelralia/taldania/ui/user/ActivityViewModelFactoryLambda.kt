/*
 * Returns the host activity's default ViewModelProvider.Factory on each invoke, so models it
 * creates are scoped to the activity; requireActivity throws if the fragment is detached.
 */
package com.pelralia.taldania.ui.user

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryLambda(private val fragment: Fragment) :
    kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val fragmentFragmentActivity = fragment.requireActivity()
        return fragmentFragmentActivity.defaultViewModelProviderFactory
    }
}
