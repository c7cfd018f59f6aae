/*
 * Supplies a fresh FormAdapter each time it is invoked, as a function object.
 */
package com.pelralia.taldania.ui.user

import com.pelralia.taldania.adapter.FormAdapter

object UserHomeFragmentAdapterProvider: () -> FormAdapter{

    override fun invoke(): FormAdapter {
        return FormAdapter()
    }

}
