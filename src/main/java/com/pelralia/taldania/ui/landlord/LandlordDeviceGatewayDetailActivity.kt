/*
 * Opened through open(), which packs the gateway id, communication code and child count into the
 * intent. onCreate copies the id and code into vm and builds the two-page ViewPager with its
 * TabLayout. Only when the child count is 0 does it turn the right title button into a delete
 * action behind a confirmation dialog. A delete-success event shows a toast and finishes the
 * activity.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.LandlordDeviceGatewayDetailFragmentAdapter
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.widget.IOSDialog
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * 房东端网关详情：基本信息和网关下电表两页；网关下没有电表时可删除网关
 */
@AndroidEntryPoint
class LandlordDeviceGatewayDetailActivity : Hilt_LandlordDeviceGatewayDetailActivity() {

    companion object {
        @JvmStatic
        fun open(context: Context, id: String?, communicationCode: String?, childCount: Int?) {
            context.startActivity(Intent(context, LandlordDeviceGatewayDetailActivity::class.java).apply {
                putExtra("id", id)
                putExtra("communication_code", communicationCode)
                // A null childCount is stored as 0, so the delete button is offered; open(ctx, id,
                // code, null) behaves like passing 0.
                putExtra("child_count", childCount ?: 0)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 电表页从vm读取网关id，须在设置adapter之前给出
        vm.id = intent.getStringExtra("id")
        // The code is pushed before the pages exist, so pages that observe it receive the current
        // value when they subscribe.
        vm.communicationCodeLiveData.value = intent.getStringExtra("communication_code")
        val vp = findViewById<ViewPager>(R.id.vp_gatewaydetail)
        vp.adapter = LandlordDeviceGatewayDetailFragmentAdapter(supportFragmentManager, this)
        findViewById<TabLayout>(R.id.tablayout_gatewaydetail).setupWithViewPager(vp)

        // A missing extra also reads as 0 here.
        if (intent.getIntExtra("child_count", 0) == 0) {
            findViewById<TextView>(R.id.tv_right_bar).run {
                text = "删除"
                setOnClickListener {
                    IOSDialog(this@LandlordDeviceGatewayDetailActivity).apply {
                        setTitle(getString(R.string.delete_confirm))
                        setListener(object : IOSDialog.IOSDialogListener {
                            override fun clicked(isLeft: Boolean) {
                                // The left button cancels; only the right one calls deleteGateway.
                                if (!isLeft) vm.deleteGateway()
                            }
                        })
                    }.show()
                }
            }
        }
        vm.deleteGatewayEventLiveData.observe(this, EventObserver {
            toastUtils.show(getString(R.string.delete_success))
            finish()
        })
    }
}
