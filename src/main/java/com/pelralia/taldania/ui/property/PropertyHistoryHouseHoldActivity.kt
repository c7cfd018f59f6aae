/*
 * Shows the past residents of one room as a list. open passes roomId and type as intent extras,
 * and onCreate copies them into HouseholderHisVM, builds the list and subscribes to its loading,
 * error and history LiveData. The request is made only in onFirstEnterAnimationComplete, after
 * these observers exist, so the loading dialog and results reach this screen.
 */
package com.pelralia.taldania.ui.property

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.property.vm.HouseholderHisVM
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PropertyHistoryHouseHoldActivity : Hilt_PropertyHistoryHouseHoldActivity() {
    private val adapter by lazy { FormAdapter() }
    private val vm: HouseholderHisVM by viewModels()

    companion object {
        @JvmStatic
        fun open(context: Context, roomId: String?, type: Int) {
            val intent = Intent(context, PropertyHistoryHouseHoldActivity::class.java)
            intent.putExtra("roomId", roomId)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_property_history_house_hold)
        // Falls back to 1 when no type extra was put in the intent, while roomId stays null if its
        // extra is missing.
        vm.type = intent.getIntExtra("type", 1)
        vm.roomId = intent.getStringExtra("roomId")
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.historical_residents)

        findViewById<RecyclerView>(R.id.rcv_historyhousehold).addItemDecoration(
            LineItemExceptionHeadDecoration(
                this,
                R.color.gray_eee,
                R.dimen.dp_0_5,
                false
            )
        )
        findViewById<RecyclerView>(R.id.rcv_historyhousehold).adapter = adapter
        mockData()

        // Each loading event shows the progress dialog for true and dismisses it for false.
        vm.loadingLiveData.observe(this, EventObserver { isShow ->
            if (isShow)
                showDialog()
            else dismissDialog()
        })

        vm.toastErrorLiveData.observe(this, EventObserver { e ->
            e.handleException(this, toastUtils)
        })

        // Each emitted history list is handed to the adapter through setDatas.
        vm.historysVoLiveData.observe(this) {
            adapter.setDatas(it)
        }
    }

    /**
     * Called by the platform once the window's enter animation finishes, so the history request
     * starts only after that transition.
     */
    override fun onFirstEnterAnimationComplete() {
        vm.getHistory()
    }

    private fun mockData() {
    }
}
