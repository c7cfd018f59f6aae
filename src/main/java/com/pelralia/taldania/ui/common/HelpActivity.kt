/*
 * Shows help categories as tabbed ViewPager pages, with a search entry that opens SearchActivity.
 * onCreate wires the views, observes HelpVM's loading, error and category LiveData, and then asks
 * the view model to load the categories.
 */
package com.pelralia.taldania.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.HelpFragmentAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.common.vm.HelpVM
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * 帮助中心：每个问题分类一页 HelpListFragment，顶部搜索进入 SearchActivity。
 */
@AndroidEntryPoint
class HelpActivity : Hilt_HelpActivity() {
    companion object {
        /**
         * Lets Java callers write HelpActivity.open(context) without going through Companion.
         */
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, HelpActivity::class.java))
        }
    }

    /**
     * Created lazily on first access and scoped to this activity, so it survives rotation.
     */
    private val vm: HelpVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_search_help).setOnClickListener { SearchActivity.open(this) }

        // Shows the progress dialog on true and dismisses it on false.
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) showDialog() else dismissDialog()
        })
        // Errors go to the shared handleException together with this activity and its toastUtils.
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this, toastUtils)
        })
        // Each emitted list gets a new adapter, and setupWithViewPager rebuilds the tabs from it.
        vm.categoryListLiveData.observe(this) {
            val vp = findViewById<ViewPager>(R.id.vp_help)
            vp.adapter = HelpFragmentAdapter(supportFragmentManager, it)
            findViewById<TabLayout>(R.id.tab_help).setupWithViewPager(vp)
        }
        // Runs on every onCreate, including after rotation, when the same view model is reused.
        vm.getCategoryList()
    }
}
