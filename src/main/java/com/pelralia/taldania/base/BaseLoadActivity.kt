/*
 * Activity base that shows a shared loading screen, calls the subclass's loadingTask, and swaps in
 * the real content once the subclass reports success. The subclass reports the outcome through
 * loadingTaskSuccess or loadingTaskFailed. Failure shows a retry button that starts the cycle
 * again, and doLoading restarts it on demand. Content is inflated from getContentLayoutId into a
 * ViewStub on the first success only, followed by contentLoaded.
 */
package com.pelralia.taldania.base

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import com.pelralia.taldania.R

abstract class BaseLoadActivity : BaseActivity() {
    private enum class LoadStatus {
        LOADING, LOADED, LOAD_ERROR
    }

    abstract fun getContentLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_common)
        findViewById<View>(R.id.bar).visibility = if (isShowBar()) View.VISIBLE else View.GONE
        // Runs before the first load, so views and listeners a subclass sets up here exist when
        // loadingTask starts.
        initCommonView(savedInstanceState)
        findViewById<Button>(R.id.btn_retry).setOnClickListener {
            load(LoadStatus.LOADING)
        }
        // loadingTask is called here, inside super.onCreate, so a subclass's own onCreate code
        // after its super call has not run yet when the task begins.
        load(LoadStatus.LOADING)
    }

    protected open fun isShowBar() = true

    protected open fun initCommonView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
    }

    abstract fun loadingTask()

    abstract fun contentLoaded()

    protected fun loadingTaskFailed() {
        load(LoadStatus.LOAD_ERROR)
    }

    protected fun loadingTaskSuccess() {
        load(LoadStatus.LOADED)
    }

    protected fun doLoading() {
        load(LoadStatus.LOADING)
    }

    private fun load(type: LoadStatus) {
        // The stub leaves the hierarchy once inflated; later loads toggle the inflated container
        if (findViewById<ViewStub>(R.id.vs_common) != null) {
            // Only the first LOADED inflates the stub and calls contentLoaded; LOADING and
            // LOAD_ERROR leave the stub untouched.
            if (type == LoadStatus.LOADED) {
                findViewById<ViewStub>(R.id.vs_common).layoutResource = getContentLayoutId()
                findViewById<ViewStub>(R.id.vs_common).inflate()
                contentLoaded()
            }
        } else {
            when (type) {
                LoadStatus.LOADING -> findViewById<View>(R.id.common_container).visibility = View.GONE
                LoadStatus.LOADED -> findViewById<View>(R.id.common_container).visibility = View.VISIBLE
                LoadStatus.LOAD_ERROR -> findViewById<View>(R.id.common_container).visibility = View.GONE
            }
        }

        when (type) {
            LoadStatus.LOADING -> {
                findViewById<ProgressBar>(R.id.pb).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_retry).visibility = View.GONE
                loadingTask()
            }
            LoadStatus.LOADED -> {
                findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
                findViewById<Button>(R.id.btn_retry).visibility = View.GONE
            }
            LoadStatus.LOAD_ERROR -> {
                findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
                findViewById<Button>(R.id.btn_retry).visibility = View.VISIBLE
            }
        }
    }
}
