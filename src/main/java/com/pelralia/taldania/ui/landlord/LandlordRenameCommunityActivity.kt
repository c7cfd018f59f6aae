/*
 * Shows a one-field form prefilled with the current community name and sends a rename request to
 * LandlordRenameCommunityVM. The old name arrives as an intent extra under COMMUNITY_NAME, set by
 * open. initData wraps it in a FormKeyInputVo and passes the list to the view model, whose
 * formLiveData fills FormAdapter. The save button reads the new name back from that same form
 * list, so setForm must have run before saving. Loading and error events drive the dialog and
 * toasts, and the screen closes once renameLiveData reports success.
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
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import com.pelralia.taldania.ui.landlord.vm.LandlordRenameCommunityVM
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

@AndroidEntryPoint
class LandlordRenameCommunityActivity : Hilt_LandlordRenameCommunityActivity() {
    companion object {
        @JvmStatic
        fun open(context: Context, communityName: String) {
            val intent = Intent(context, LandlordRenameCommunityActivity::class.java).apply {
                putExtra(COMMUNITY_NAME, communityName)
            }
            context.startActivity(intent)
        }

        const val COMMUNITY_NAME = "community_name"
    }

    private val vm by viewModels<LandlordRenameCommunityVM>()
    private val adapter: FormAdapter by lazy { FormAdapter() }

    override fun getStatusBarColor(): Int = R.color.white
    override fun getStatusBarDarkFont(): Boolean = true
    override fun needSetStatusBarColor(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landlord_list)

        initView()
        startObserver()

        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.modify_community_name)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_right_bar).apply {
            text = getString(R.string.save)
            setOnClickListener {
                // A missing extra falls back to an empty string, both here as the old name and in
                // initData as the prefilled value.
                val oldName = intent.getStringExtra(COMMUNITY_NAME) ?: ""
                // Takes the value of the first form item as the new name, which relies on initData
                // having put a FormKeyInputVo at index 0 and on its value being non-null.
                val name = (vm.formLiveData.value!![0] as FormKeyInputVo).value!!
                vm.renameCommunity(oldName, name)
            }
        }
        findViewById<RecyclerView>(R.id.recycler).apply {
            this.adapter = this@LandlordRenameCommunityActivity.adapter
        }
    }

    private fun startObserver() {
        vm.apply {
            loadingLiveData.observe(this@LandlordRenameCommunityActivity, EventObserver {
                if (it) showDialog() else dismissDialog()
            })
            toastErrorLiveData.observe(this@LandlordRenameCommunityActivity, EventObserver {
                handleException(it, this@LandlordRenameCommunityActivity, toastUtils)
            })
            formLiveData.observe(this@LandlordRenameCommunityActivity) {
                // Each emission replaces the adapter's whole list.
                adapter.datas = it
            }
            renameLiveData.observe(this@LandlordRenameCommunityActivity, EventObserver {
                // Only a true result closes the screen; false leaves the form open.
                if (it) finish()
            })
        }
    }

    private fun initData() {
        vm.setForm(ArrayList<BaseFormVo>().apply {
            add(
                FormKeyInputVo(
                    getString(R.string.village_name),
                    intent.getStringExtra(COMMUNITY_NAME) ?: "",
                    getString(R.string.please_input),
                    false,
                    true,
                    16
                )
            )
        })
    }
}
