/*
 * Shows the details of a water meter bound to a user and lets the user unbind it. onCreate first
 * renders the WaterBindData parsed from the "waterInfo" extra through showView. It renders again
 * whenever vm.userInfo emits. The unbind button calls vm.mobileBind with the "userCode" extra;
 * when the mobileBind LiveData emits, a toast appears and the screen finishes. vm.loadingLiveData
 * shows or dismisses a loading dialog around the request.
 */
package com.pelralia.taldania.ui.user

import android.os.Bundle
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.user.vm.UserMainVM
import com.pelralia.taldania.utils.ScanInputBean
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@AndroidEntryPoint
class UserWaterUnBindActivity : Hilt_UserWaterUnBindActivity(), CoroutineScope by MainScope() {

    internal val vm: UserMainVM by viewModels()
    lateinit var scanLauncher: ActivityResultLauncher<ScanInputBean>

    /**
     * Every field falls back to a placeholder when null, so a partial object still renders. The
     * balance is parsed to BigDecimal, with null or unparsable text treated as zero, and rounded
     * half-up to two places; "12.345" shows as ¥12.35 and "abc" as ¥0.00.
     */
    fun showView(waterData: WaterBindData) {
        findViewById<TextView>(R.id.tv_propertyFullName).text = waterData.propertyFullName ?: "暂无物业信息"
        findViewById<TextView>(R.id.tv_username).text = waterData.userName ?: "未知用户"
        findViewById<TextView>(R.id.tv_usercode).text = waterData.userCode ?: ""
        findViewById<TextView>(R.id.tv_meterCode).text = waterData.meterCode ?: "未绑定水表"
        val blance = (waterData.balance ?: "0.00").toBigDecimalOrNull()?: BigDecimal.ZERO
        findViewById<TextView>(R.id.tv_balance).text = "¥${blance.setScale(2, RoundingMode.HALF_UP)}"
        // The label prefix is added only when a read time exists; otherwise a separate placeholder
        // replaces the whole text.
        findViewById<TextView>(R.id.tv_read_time).text = waterData.recentReadTime?.let { "抄表时间：$it" } ?: "暂无读数时间"
        findViewById<TextView>(R.id.tv_recentReadNum).text = waterData.recentReadNum ?: "0.00"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_shuibiao_unbind)
        findViewById<TextView>(R.id.tv_title_bar).text = "水表详情"
        val backView = findViewById<ImageView>(R.id.iv_back_bar)
        backView.setOnClickListener {
            // Ignore repeated clicks within one second
            val currentTimeMillis = System.currentTimeMillis()
            try {
                if (currentTimeMillis - backView.getLastClickTime() > 1000L || backView is Checkable) {
                    backView.setLastClickTime(currentTimeMillis)
                    finish()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // The user code comes from its own extra, not from the displayed WaterBindData, and is
        // captured once for the unbind click.
        val userCode = intent.getStringExtra("userCode")
        val waterInfo = intent.getStringExtra("waterInfo")
        val data = Gson().fromJson(waterInfo, WaterBindData::class.java)
        showView(data)
        // Called after the initial showView, so newer data from the view model overwrites what the
        // intent supplied.
        vm.userInfo.observe(this) {
            showView(it)
        }


        val bindView = findViewById<TextView>(R.id.tv_bind_shuibiao)
        bindView.setOnClickListener {
            // Ignore repeated clicks within one second
            val currentTimeMillis = System.currentTimeMillis()
            try {
                if (currentTimeMillis - bindView.getLastClickTime() > 1000L || bindView is Checkable) {
                    bindView.setLastClickTime(currentTimeMillis)
                    // If the "userCode" extra is absent, the !! throws inside the try, so the tap
                    // only prints a stack trace, and the click time has already been recorded.
                    vm.mobileBind("2", userCode!!, "")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        // Any emission is treated as success; the value itself is not inspected before the toast
        // and finish.
        vm.mobileBind.observe(this) {
            toastUtils.show("解绑成功！")
            finish()
        }

        // A true event shows the loading dialog and a false event dismisses it, so the view model
        // must send both to avoid a dialog that stays open.
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                this.showDialog()
            } else {
                this.dismissDialog()
            }
        })

    }

}
