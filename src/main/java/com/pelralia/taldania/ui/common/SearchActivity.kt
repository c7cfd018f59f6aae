/*
 * Shows a search screen whose HelpVM is supplied through Hilt. onCreate sets the layout, wires the
 * back button, then subscribes to the view model's loading and error events.
 */
package com.pelralia.taldania.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels

import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.common.vm.HelpVM

import dagger.hilt.android.AndroidEntryPoint

import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class SearchActivity: Hilt_SearchActivity(){
    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    val vm: HelpVM by viewModels()

    override fun getStatusBarColor(): Int =R.color.white
    override fun needSetStatusBarColor(): Boolean =true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        initView()
        startObserver()
        initData()

    }

    private fun initView() {
        // Clears the title text in the shared title bar layout.
        findViewById<TextView>(R.id.tv_title_bar).text = ""
        findViewById<ImageView>(R.id.iv_back_bar).run {
            setOnClickListener { finish() }
        }
    }

    private fun startObserver() {
        // A true loading event shows the progress dialog, and false dismisses it.
        vm.loadingLiveData.observe(this, EventObserver {
            if (it)
                showDialog()
            else
                dismissDialog()
        })
        // Errors are passed to handleException together with this activity and its toastUtils.
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this@SearchActivity, toastUtils)
        })

    }

    private fun initData() {

    }

}
