/*
 * Singleton function object that builds a new FormAdapter on every invocation.
 */
package com.pelralia.taldania.ui.landlord.addDevice

import com.pelralia.taldania.adapter.FormAdapter

// 创建 FormAdapter 实例
private object FormAdapterProvider : () -> FormAdapter {
    override fun invoke(): FormAdapter {
        return FormAdapter()
    }
}
