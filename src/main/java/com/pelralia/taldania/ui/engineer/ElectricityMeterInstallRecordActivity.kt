/*
 * Shows the smart meter installation records as a pull-to-refresh list. Refreshes come from the
 * refresh listener and from onRestart, and each one asks EngineerInstallRecordListVM to load
 * again. The view model's elemeterRecordLiveData then replaces the adapter's data and stops the
 * refresh spinner. Tapping a row converts that record into a select value and opens the village
 * meter list for it. The search icon in the title bar opens the record query screen.
 */
package com.pelralia.taldania.ui.engineer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.InstallRecordAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.InstallRecordVo
import com.pelralia.taldania.model.vo.convertInstallRecordVoToSelectVo
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallRecordListVM
import com.pelralia.taldania.widget.LineItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 *  智能表安装记录
 */
@AndroidEntryPoint
class ElectricityMeterInstallRecordActivity : Hilt_ElectricityMeterInstallRecordActivity() {

    /**
     * Created lazily and kept as one instance, so the click listener reads positions from the same
     * data the RecyclerView shows.
     */
    private val adapter: InstallRecordAdapter by lazy {
        InstallRecordAdapter()
    }

    /**
     * Scoped to this activity, so it survives rotation and keeps the last loaded list.
     */
    private val vm by viewModels<EngineerInstallRecordListVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_installlist_record)
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.electricity_meter_install_record)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        // Sets the search icon as the left drawable of the right title-bar text and leaves its
        // text unchanged.
        findViewById<TextView>(R.id.tv_right_bar).setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(this, R.mipmap.navi_icon_search_b),
            null,
            null,
            null
        )
        findViewById<TextView>(R.id.tv_right_bar).setOnClickListener { EngineerElecMeterInstallRecordQueryActivity.open(this) }
        initAll()
        // Each emission replaces the whole list rather than appending to it. The spinner stopped
        // here is the one started by autoRefresh in initAll.
        vm.elemeterRecordLiveData.observe(this, {
            adapter.datas = it
            findViewById<SmartRefreshLayout>(R.id.srl_installlist).finishRefresh()
        })
        // Load errors come through EventObserver and go to handleException, together with this
        // activity and its toastUtils.
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this@ElectricityMeterInstallRecordActivity, toastUtils)
        })
    }

    /**
     * onRestart runs when the stopped activity comes back to the foreground, such as on return
     * from a screen opened here. Reloading then picks up records that changed while the activity
     * was away.
     */
    override fun onRestart() {
        super.onRestart()
        vm.loadInstallElemeterRecord()
    }

    private fun initAll() {
        findViewById<RecyclerView>(R.id.rcv_installlist).addItemDecoration(
            LineItemDecoration(
                this@ElectricityMeterInstallRecordActivity,
                android.R.color.transparent,
                R.dimen.dp_16
            )
        )
        findViewById<RecyclerView>(R.id.rcv_installlist).adapter = adapter
        // pos indexes adapter.datas, and the cast requires every item there to be an
        // InstallRecordVo; any other type throws ClassCastException.
        adapter.installRecordListener = object : InstallRecordAdapter.InstallRecordListener {
            override fun clicked(pos: Int) {
                EngineerInstallRecordVillageElectricityMeterListActivity.open(
                    this@ElectricityMeterInstallRecordActivity,
                    convertInstallRecordVoToSelectVo(adapter.datas[pos] as InstallRecordVo)
                )
            }
        }
        findViewById<SmartRefreshLayout>(R.id.srl_installlist).setOnRefreshListener {
            vm.loadInstallElemeterRecord()
        }
        // Load-more is off, so the list is never paged and every load replaces the full record
        // set.
        findViewById<SmartRefreshLayout>(R.id.srl_installlist).setEnableLoadMore(false)
        // autoRefresh fires the refresh listener set above, which makes the first call to
        // loadInstallElemeterRecord; onCreate therefore has no separate initial load.
        findViewById<SmartRefreshLayout>(R.id.srl_installlist).autoRefresh()
    }

    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    ElectricityMeterInstallRecordActivity::class.java
                )
            )
        }
    }
}
