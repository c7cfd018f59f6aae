/*
 * Fragment version of the load-screen base: its view is the shared common layout, and once that
 * view is created the fragment shows a progress bar and calls loadingTask. The subclass reports
 * back through loadingTaskSuccess or loadingTaskFailed. The first success inflates the content
 * layout into the stub and calls contentLoaded; later successes only show the container. Failure
 * shows a retry button that restarts loading.
 */
package com.pelralia.taldania.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.ProgressBar
import com.pelralia.taldania.R

abstract class BaseLoadFragment : BaseFragment() {
    abstract fun getContentLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.layout_common, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.bar).visibility = if (isShowBar()) View.VISIBLE else View.GONE
        initCommonView(savedInstanceState)
        view.findViewById<Button>(R.id.btn_retry).setOnClickListener {
            load(LoadStatus.LOADING)
        }
        // The first load starts as soon as the view exists, so loadingTask runs before a
        // subclass's onViewCreated continues past its super call.
        load(LoadStatus.LOADING)
    }

    /**
     * Unlike the activity version, the bar is hidden unless a subclass returns true.
     */
    protected open fun isShowBar() = false

    protected open fun initCommonView(savedInstanceState: Bundle?) {}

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
        if (view!!.findViewById<ViewStub>(R.id.vs_common) != null) {
            if (type == LoadStatus.LOADED) {
                view!!.findViewById<ViewStub>(R.id.vs_common).layoutResource = getContentLayoutId()
                view!!.findViewById<ViewStub>(R.id.vs_common).inflate()
                contentLoaded()
            }
        } else {
            when (type) {
                LoadStatus.LOADING -> requireView().findViewById<View>(R.id.common_container).visibility = View.GONE
                LoadStatus.LOADED -> requireView().findViewById<View>(R.id.common_container).visibility = View.VISIBLE
                LoadStatus.LOAD_ERROR -> requireView().findViewById<View>(R.id.common_container).visibility = View.GONE
            }
        }

        when (type) {
            LoadStatus.LOADING -> {
                view!!.findViewById<ProgressBar>(R.id.pb).visibility = View.VISIBLE
                view!!.findViewById<Button>(R.id.btn_retry).visibility = View.GONE
                loadingTask()
            }
            LoadStatus.LOADED -> {
                view!!.findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
                view!!.findViewById<Button>(R.id.btn_retry).visibility = View.GONE
            }
            LoadStatus.LOAD_ERROR -> {
                view!!.findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
                view!!.findViewById<Button>(R.id.btn_retry).visibility = View.VISIBLE
            }
        }
    }

    private enum class LoadStatus {
        LOADING, LOADED, LOAD_ERROR
    }
}
