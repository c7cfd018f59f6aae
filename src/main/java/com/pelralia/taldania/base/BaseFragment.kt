/*
 * Base fragment that owns one lazily built progress dialog and closes it in onDestroy. It splits
 * onResume into a first-resume hook and a later-resume hook that subclasses override.
 */
package com.pelralia.taldania.base

import androidx.fragment.app.Fragment
import com.pelralia.taldania.utils.ToastUtils
import com.pelralia.taldania.widget.PbDialog
import javax.inject.Inject

abstract class BaseFragment : Fragment() {
    @Inject
    lateinit var toastUtils: ToastUtils

    private val dialog: PbDialog by lazy {
        PbDialog(requireActivity())
    }

    fun showDialog() {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun dismissDialog() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun onDestroy() {
        dismissDialog()
        super.onDestroy()
    }

    /**
     * True only until the first onResume, so fragmentOnFirstResume runs once per instance and
     * every later resume goes to fragmentOnLaterResume.
     */
    private var isFirstVisit: Boolean = true

    override fun onResume() {
        super.onResume()
        if (isFirstVisit) {
            fragmentOnFirstResume()
            isFirstVisit = !isFirstVisit
        } else {
            fragmentOnLaterResume()
        }
    }

    protected open fun fragmentOnFirstResume() {}

    protected open fun fragmentOnLaterResume() {}
}
