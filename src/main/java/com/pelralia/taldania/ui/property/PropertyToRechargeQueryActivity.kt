/*
 * Shows a searchable list of rooms for one community and sends a tap on a room to one of three
 * payment screens. The community id comes from the intent extra written by open and is set on the
 * view model before the observers are attached. Search text goes to the view model, and its list
 * LiveData then replaces the adapter's rows.
 */
package com.pelralia.taldania.ui.property

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.ManualPayAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.PayVo
import com.pelralia.taldania.model.vo.property.PostPayParams
import com.pelralia.taldania.ui.property.vm.PropertyManualPayVM
import com.pelralia.taldania.widget.EmptyRecyclerView
import com.pelralia.taldania.widget.LineItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class PropertyToRechargeQueryActivity : Hilt_PropertyToRechargeQueryActivity() {


    /**
     * Scoped to this activity, so the loaded list and community id survive rotation.
     */
    private val vm by viewModels<PropertyManualPayVM>()
    private val adapter by lazy { ManualPayAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or null extra becomes an empty string, because open may pass a null id.
        vm.communityId = intent.getStringExtra(COMMUNITY_KEY) ?: ""
        initObserver()
        initView()
    }

    private fun initView() {
        findViewById<EmptyRecyclerView>(R.id.rcv).adapter = adapter
        findViewById<EmptyRecyclerView>(R.id.rcv).setBackgroundColor(Color.TRANSPARENT)
        findViewById<EmptyRecyclerView>(R.id.rcv).addItemDecoration(
            LineItemDecoration(
                this@PropertyToRechargeQueryActivity,
                android.R.color.transparent,
                R.dimen.dp_16
            )
        )
        // Routes a tapped row by its pair of room and device payment types. Both post-paid opens
        // the post-paid screen with the row's balance, both prepaid opens the prepaid screen, and
        // a prepaid room with a post-paid device opens the mixed screen. Any other pair, including
        // a null type, opens nothing. Each row must be a PayVo, or the cast throws.
        adapter.payListener = object : ManualPayAdapter.ManualPayListener {
            override fun clicked(pos: Int) {
                // The elvis operator binds before ==, so a null type is compared as an empty
                // string instead of as null.
                if ((adapter.datas[pos] as PayVo).roomPaymentType ?: "" == PaidType.POST_PAID.value
                    && (adapter.datas[pos] as PayVo).devicePaymentType ?: "" == PaidType.POST_PAID.value
                ) {
                    // Only this screen gets the balance, wrapped in PostPayParams with its first
                    // two fields null.
                    ToPayPostElePostRoomActivity.open(
                        this@PropertyToRechargeQueryActivity,
                        (adapter.datas[pos] as PayVo).roomId,
                        PostPayParams(
                            null,
                            null,
                            (adapter.datas[pos] as PayVo).balance
                        ),
                        (adapter.datas[pos] as PayVo).roomNum
                    )
                }
                if ((adapter.datas[pos] as PayVo).roomPaymentType ?: "" == PaidType.PREPAID.value
                    && (adapter.datas[pos] as PayVo).devicePaymentType ?: "" == PaidType.PREPAID.value
                ) {
                    PropertyToPayActivity.open(
                        this@PropertyToRechargeQueryActivity,
                        (adapter.datas[pos] as PayVo).roomId,
                        (adapter.datas[pos] as PayVo).roomNum
                    )
                }

                // The three checks are separate ifs rather than else-ifs. Because they test
                // different type pairs, one tap opens at most one screen as long as the two
                // PaidType values differ.
                if ((adapter.datas[pos] as PayVo).roomPaymentType ?: "" == PaidType.PREPAID.value
                    && (adapter.datas[pos] as PayVo).devicePaymentType ?: "" == PaidType.POST_PAID.value
                ) {
                    ToPayPostElePreRoomActivity.open(
                        this@PropertyToRechargeQueryActivity,
                        (adapter.datas[pos] as PayVo).roomId,
                        (adapter.datas[pos] as PayVo).roomNum
                    )
                }
            }

        }
    }

    private fun initObserver() {
        // Each loading event shows or hides the progress dialog provided by the base class.
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        // Errors go to the app-wide handler with this activity and the base class's toastUtils.
        vm.toastErrorLiveData.observe(this, EventObserver {
            it.handleException(this, toastUtils)
        })

        // This uses plain observe, not EventObserver, so the latest list is delivered again after
        // rotation, and each new list replaces the rows wholesale.
        vm.allListLiveData.observe(this) {
            adapter.datas = it
        }
    }

    /**
     * Overrides the base class hook and only forwards the text; results reach the list through
     * allListLiveData.
     */
    override fun search(content: String) {
        vm.roomSearch(content)
    }

    companion object {
        const val COMMUNITY_KEY = "community_id"

        /**
         * JvmStatic lets Java callers use open directly. A null id is stored as a null extra and
         * read back as an empty string.
         */
        @JvmStatic
        fun open(context: Context, communityId: String?) {
            val intent = Intent(context, PropertyToRechargeQueryActivity::class.java)
            intent.putExtra(COMMUNITY_KEY, communityId)
            context.startActivity(intent)
        }
    }
}
