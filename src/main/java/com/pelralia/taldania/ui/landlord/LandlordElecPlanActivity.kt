/*
 * Shows a paged list of electricity plans with pull-to-refresh and load-more, and opens
 * LandlordEditPlanActivity either for a tapped plan or, from the bottom button, with no id.
 * onResume calls autoRefresh, which fires the refresh listener; that listener clears the
 * no-more-data flag and calls refreshList, while load-more calls getList. Each billSchemeList
 * result closes the refresh or load-more state, may mark the end of the list, and then goes to the
 * adapter. The adapter's delete callback reaches deletePlan, and any delRes emission starts
 * refreshList again.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.LandlordElecPlanAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.po.landlord.LandlordBillSchemeUpdateParam
import com.pelralia.taldania.ui.landlord.vm.LandlordElecPlanVM
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LandlordElecPlanActivity : Hilt_LandlordElecPlanActivity() {
    private val vm: LandlordElecPlanVM by viewModels()

    /**
     * Passed to the adapter as a function reference; its outcome comes back through delRes, not as
     * a return value.
     */
    fun deletePlan(id: String) {
        vm.deletePlan(id)
    }

    private val adapter: LandlordElecPlanAdapter by lazy {
        LandlordElecPlanAdapter(this, ::deletePlan)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landlord_list_button)
        initView()
        startObserver()
    }

    /**
     * Runs each time the activity returns to the front, for instance after
     * LandlordEditPlanActivity closes, so the list is reloaded every time.
     */
    override fun onResume() {
        super.onResume()
        findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.electricity_plan)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }

        findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
            LineItemExceptionHeadDecoration(
                this,
                R.color.gray_eee,
                R.dimen.dp_0_5,
                false
            )
        )

        adapter.listener = object : LandlordElecPlanAdapter.ItemListener {
            override fun clicked(
                pos: Int,
                item: LandlordBillSchemeUpdateParam
            ) {
                LandlordEditPlanActivity.open(this@LandlordElecPlanActivity, item.id)
            }
        }
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter

        findViewById<TextView>(R.id.record_tv).isEnabled = true
        findViewById<TextView>(R.id.record_tv).text = getString(R.string.insert_electric_plan)
        findViewById<TextView>(R.id.record_tv).setOnClickListener {
            // Opened without an id, unlike the row click, which passes item.id.
            LandlordEditPlanActivity.open(
                this
            )
        }

        findViewById<SmartRefreshLayout>(R.id.refresh).apply {
            setOnRefreshListener {
                // Cleared before reloading so that load-more is allowed again after an earlier
                // result set the end flag.
                findViewById<SmartRefreshLayout>(R.id.refresh).setNoMoreData(false)
                vm.refreshList()
            }
            setOnLoadMoreListener { vm.getList() }
        }
    }

    private fun startObserver() {
        // The emitted value is not read; any delete result reloads the list.
        vm.delRes.observe(this){
            vm.refreshList()
        }

        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(
                it,
                this, toastUtils
            )
        })

        vm.billSchemeList.observe(this) {
            // An answer that comes before the resume's refresh has begun leaves that refresh to run.
            if (findViewById<SmartRefreshLayout>(R.id.refresh).isRefreshing) {
                findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            }
            // Called on every result, whether it came from a refresh or from load-more.
            findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
            // Fewer items than a full set of pages means the end of the list
            if (it.list.size < vm.pageNum.value!! * 20) {
                findViewById<SmartRefreshLayout>(R.id.refresh).setNoMoreData(true)
            }
            adapter.setDatas(it.list)
        }
    }

    companion object {

        @JvmStatic
        fun open(context: Context) {
            Intent(context, LandlordElecPlanActivity::class.java).run {
                context.startActivity(this)
            }
        }
    }

    /**
     * Together with the next two overrides, this asks for a white status bar with a dark font.
     */
    override fun needSetStatusBarColor(): Boolean {
        return true
    }

    override fun getStatusBarColor(): Int {
        return R.color.white
    }

    override fun getStatusBarDarkFont(): Boolean {
        return true
    }
}
