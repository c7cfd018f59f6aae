/*
 * Lets an engineer search electricity-meter install records and open one of them. search hands the
 * typed text to EngineerInstallRecordListVM. Results come back through elemeterRecordLiveData and
 * replace the adapter's list. Errors come back through toastErrorLiveData and go to
 * handleException. Tapping a record converts it to a select value and opens
 * EngineerInstallRecordVillageElectricityMeterListActivity.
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
import com.pelralia.taldania.model.vo.convertInstallRecordVoToSelectVo
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallRecordListVM
import com.pelralia.taldania.widget.EmptyRecyclerView
import com.pelralia.taldania.widget.LineItemDecoration

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EngineerElecMeterInstallRecordQueryActivity : Hilt_EngineerElecMeterInstallRecordQueryActivity() {

    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context,EngineerElecMeterInstallRecordQueryActivity::class.java))
        }
    }

    private val adapter by lazy { InstallRecordAdapter() }
    /**
     * The ViewModel from viewModels() is scoped to this activity, so it outlives configuration
     * changes.
     */
    private val vm: EngineerInstallRecordListVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The RecyclerView, adapter and click listener are set up before the observers, so the
        // first list that arrives goes to an adapter that is already attached.
        initView()
        initObserver()
    }

    override fun search(content: String) {
        // Nothing is returned here; matching records reach the screen only through
        // elemeterRecordLiveData.
        vm.loadInstallElemeterRecord(content)
    }

    private fun initObserver() {
        vm.elemeterRecordLiveData.observe(this){
            // Each emission replaces the whole list, so the latest search result is shown on its
            // own.
            adapter.datas = it
        }
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it,this,toastUtils)
        })
    }

    private fun initView() {
        findViewById<EmptyRecyclerView>(R.id.rcv).addItemDecoration(LineItemDecoration(this, android.R.color.transparent, R.dimen.dp_16))
        findViewById<EmptyRecyclerView>(R.id.rcv).setBackgroundColor(Color.TRANSPARENT)
        findViewById<EmptyRecyclerView>(R.id.rcv).adapter = adapter
        adapter.installRecordListener = object : InstallRecordAdapter.InstallRecordListener {
            override fun clicked(pos: Int) {
                // The tapped record is converted with convertInstallRecordVoToSelectVo before it
                // is passed on.
                EngineerInstallRecordVillageElectricityMeterListActivity
                    .open(this@EngineerElecMeterInstallRecordQueryActivity,convertInstallRecordVoToSelectVo(adapter.datas[pos]))
            }
        }
    }
}
