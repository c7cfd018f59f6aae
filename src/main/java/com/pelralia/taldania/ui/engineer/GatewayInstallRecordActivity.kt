/*
 * Shows an engineer's gateway install records as a pull-to-refresh list, loaded by the view model
 * and drawn by the adapter. onCreate sets up the title bar, and its right button opens the record
 * query screen. initAll then wires the list, item clicks and refresh, and starts an automatic
 * refresh. Each refresh calls loadInstallGatewayRecord, and the list emitted on
 * gatewayRecordLiveData replaces the adapter's data and ends the refresh animation. Errors arrive
 * on toastErrorLiveData and go to handleException.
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

@AndroidEntryPoint
class GatewayInstallRecordActivity : Hilt_GatewayInstallRecordActivity() {

    private val vm: EngineerInstallRecordListVM by viewModels()
    /**
     * The adapter is created lazily, on first use in initAll, so the list and the observer both
     * get the same instance.
     */
    private val adapter by lazy { InstallRecordAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_installlist_record)
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.gateway_install_record)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_right_bar).setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(
                this,
                R.mipmap.navi_icon_search_b
            ), null, null, null
        )
        findViewById<TextView>(R.id.tv_right_bar).setOnClickListener { EngineerGatewayInstallRecordQueryActivity.open(this) }
        initAll()
        vm.gatewayRecordLiveData.observe(this) {
            adapter.setDatas(it)
            // Stops the refresh indicator that was started by autoRefresh or by the user pulling
            // down.
            findViewById<SmartRefreshLayout>(R.id.srl_installlist).finishRefresh()
        }
        // Errors come wrapped for EventObserver instead of as raw Throwables.
        vm.toastErrorLiveData.observe(this, EventObserver<Throwable> {
            handleException(
                it,
                this@GatewayInstallRecordActivity,
                toastUtils
            )
        })
    }

    private fun initAll() {
        findViewById<RecyclerView>(R.id.rcv_installlist).addItemDecoration(
            LineItemDecoration(
                this,
                android.R.color.transparent,
                R.dimen.dp_16
            )
        )
        findViewById<RecyclerView>(R.id.rcv_installlist).adapter = adapter
        adapter.installRecordListener = object : InstallRecordAdapter.InstallRecordListener {
            // pos indexes the adapter's current data. The cast assumes every item in that list is
            // an InstallRecordVo.
            override fun clicked(pos: Int) {
                EngineerInstallRecordVillageGatewayListActivity.open(
                    this@GatewayInstallRecordActivity,
                    convertInstallRecordVoToSelectVo(adapter.getDatas()[pos] as InstallRecordVo)
                )
            }

        }
        // Every refresh, whether automatic or a user pull, reloads the whole record list through
        // the view model.
        findViewById<SmartRefreshLayout>(R.id.srl_installlist).setOnRefreshListener {
            vm.loadInstallGatewayRecord()
        }
        // Load-more is off, so the list holds only what a single refresh returns.
        findViewById<SmartRefreshLayout>(R.id.srl_installlist).setEnableLoadMore(false)
        // Runs the refresh listener once on entry, which performs the first load.
        findViewById<SmartRefreshLayout>(R.id.srl_installlist).autoRefresh()
    }

    companion object {
        @JvmStatic
        fun open(context: Context) {
            val intent = Intent(context, GatewayInstallRecordActivity::class.java)
            context.startActivity(intent)
        }
    }
}
