/*
 * Shows a placeholder for payment info: the fragment's whole view is a single TextView built in
 * code with a fixed label, and no layout is inflated.
 */
package com.pelralia.taldania.ui.property

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PropertyElemeterDetailPayFragment: Hilt_PropertyElemeterDetailPayFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The container and savedInstanceState arguments are not used.
        return TextView(requireContext()).apply {
            text = "缴费信息"
        }
    }
}
