/*
 * Returns the host activity's ViewModelStore, so view models kept there are shared at activity
 * scope; requireActivity throws if the fragment is detached.
 */
package com.pelralia.taldania.ui.user

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLambda(private val fragment: Fragment) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        val fragmentFragmentActivity = fragment.requireActivity()
        return fragmentFragmentActivity.viewModelStore
    }
}
