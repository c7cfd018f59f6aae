/*
 * Lists gateway install records and lets the user search them. Search text goes to
 * EngineerInstallRecordListVM, whose gateway record LiveData replaces the adapter's items. Errors
 * go to handleException. Tapping a record opens the village gateway list for that record.
 */
package com.pelralia.taldania.ui.engineer

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.InstallRecordAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.InstallRecordVo
import com.pelralia.taldania.model.vo.convertInstallRecordVoToSelectVo
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallRecordListVM
import com.pelralia.taldania.widget.EmptyRecyclerView
import com.pelralia.taldania.widget.LineItemDecoration
import dagger.hilt.android.AndroidEntryPoint

/**
 *描述：安装网关查询界面
 */
@AndroidEntryPoint
class EngineerGatewayInstallRecordQueryActivity : Hilt_EngineerGatewayInstallRecordQueryActivity() {

    /**
     * Starts this screen from any context.
     */
    companion object {
        @JvmStatic
        fun open(context: Context) {
            val intent = Intent(context, EngineerGatewayInstallRecordQueryActivity::class.java)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are set up before the views, but the lazy adapter makes both orders work.
        initObserver()
        initView()
    }

    /**
     * Created on first access and shared by the observer and the list view.
     */
    private val adapter by lazy { InstallRecordAdapter() }

    private fun initView() {
        findViewById<EmptyRecyclerView>(R.id.rcv).addItemDecoration(LineItemDecoration(this, android.R.color.transparent, R.dimen.dp_16))
        findViewById<EmptyRecyclerView>(R.id.rcv).setBackgroundColor(Color.TRANSPARENT)
        findViewById<EmptyRecyclerView>(R.id.rcv).adapter = adapter

        //点击进入小区网关列表
        adapter.installRecordListener = object : InstallRecordAdapter.InstallRecordListener {
            override fun clicked(pos: Int) {
                // Assumes every item at a clicked position is an InstallRecordVo.
                val installVo = adapter.datas[pos] as InstallRecordVo
                EngineerInstallRecordVillageGatewayListActivity.open(
                    this@EngineerGatewayInstallRecordQueryActivity,
                    convertInstallRecordVoToSelectVo(installVo)
                )
            }
        }
    }

    private val vm: EngineerInstallRecordListVM by viewModels()

    private fun initObserver() {
        vm.gatewayRecordLiveData.observe(this) {
            adapter.setDatas(it)
        }
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this, toastUtils)
        })
    }

    /**
     * Called with each new query; results arrive through gatewayRecordLiveData rather than a
     * return value.
     */
    override fun search(content: String) {
        vm.loadInstallGatewayRecord(content)
    }

}
