/*
 * Shows the property announcements for one community, chosen from a dialog, in a pull-to-refresh
 * list backed by PropertyAnnouncementVM. Control runs in a loop: the community list is requested
 * once the enter animation ends, the view model emits a selection event that opens the dialog, and
 * each community written to communitySelectVoLiveData updates the label and reloads the messages.
 * Refresh and load-more gestures call the view model, whose one-shot events then close the
 * matching spinner states.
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
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.adapter.UserMessageAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.MessageType
import com.pelralia.taldania.model.vo.MessageVo
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertSelectStatus
import com.pelralia.taldania.ui.property.vm.PropertyAnnouncementVM
import com.pelralia.taldania.widget.SelectDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PropertyAnnouncementActivity : Hilt_PropertyAnnouncementActivity(){

    private val vm: PropertyAnnouncementVM by viewModels()
    /**
     * Created lazily on first use, then refilled through setDatas on every message list emission.
     */
    private val adapter by lazy { UserMessageAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_property_announcement)
        findViewById<ImageView>(R.id.iv_right_icon).setImageResource(R.mipmap.icon_plus)
        findViewById<TextView>(R.id.tv_right_bar).text = getString(R.string.property_announce)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.property_announce)
        findViewById<ImageView>(R.id.iv_right_icon).setOnClickListener {
            // Passes the code of the current community, which is null until one has been selected.
            AddPropertyAnnouncementActivity.open(this,vm.communitySelectVoLiveData.value?.code)
        }
        findViewById<TextView>(R.id.tv_right_bar).setOnClickListener {
            AddPropertyAnnouncementActivity.open(this,vm.communitySelectVoLiveData.value?.code)
        }
        // 选择小区或者物管
        findViewById<TextView>(R.id.tv_community).setOnClickListener {
            // Only asks the view model for the list; the dialog opens when
            // communitySelectEventLiveData emits.
            vm.getCommunityList(false)
        }
        // 物管通告
        vm.msgType = MessageType.property_announcement
        // 观察加载和取消加载
        vm.loadingLiveData.observe(this,EventObserver{
            if (it) {
                showDialog()
            }else{
                dismissDialog()
            }
        })
        // 观察toast错误
        vm.toastErrorLiveData.observe(this,EventObserver{
            handleException(it,this,toastUtils)
        })
        // Fires for every community value, including dialog picks, so each change reloads the list
        // with true.
        vm.communitySelectVoLiveData.observe(this,{
            findViewById<TextView>(R.id.tv_community).text = it.name
            vm.getMsgList(true)
        })
        vm.communitySelectEventLiveData.observe(this,EventObserver{
            showCommunityList()
        })
        // 观察刷新事件
        vm.refreshEventLiveData.observe(this,EventObserver{
            findViewById<SmartRefreshLayout>(R.id.srl_propertyannouncement).finishRefresh()
        })
        // 观察加载更多完成事件
        vm.loadmoreFinishEventLiveData.observe(this,EventObserver{
            findViewById<SmartRefreshLayout>(R.id.srl_propertyannouncement).finishLoadMore()
        })
        // 观察加载更多没有数据
        vm.loadmoreEndEventLiveData.observe(this,EventObserver{
            findViewById<SmartRefreshLayout>(R.id.srl_propertyannouncement).finishLoadMoreWithNoMoreData()
        })
        vm.msgListLiveData.observe(this,{
            adapter.setDatas(it)
        })
        // Calls getMsgList with its default argument, unlike the explicit true and false calls
        // elsewhere.
        findViewById<SmartRefreshLayout>(R.id.srl_propertyannouncement).setOnRefreshListener {
            vm.getMsgList()
        }
        findViewById<SmartRefreshLayout>(R.id.srl_propertyannouncement).setOnLoadMoreListener {
            vm.loadmoreMsgList()
        }
        findViewById<RecyclerView>(R.id.rcv_propertyannouncement).adapter = adapter
        adapter.listener = object : UserMessageAdapter.ItemListener{
            override fun clicked(pos: Int, item: MessageVo) {
                // Opens the detail screen with the tapped item's push time, content and id.
                PropertyAnnounceDetailActivity.open(this@PropertyAnnouncementActivity,item.pushTime,item.content,item.id)
            }
        }
    }

    private fun showCommunityList(){
        SelectDialog(this,R.string.no_data).apply {
            // Builds the dialog rows from the current selection and the position stored in the
            // view model.
            coverDatas(convertSelectStatus(vm.communitySelectVoLiveData.value,vm.communitySelectPos))
            setTitle(getString(R.string.village))
            setListener(object : SelectAdapter.SelectDialogListener{
                override fun clicked(pos: Int, data: SelectVo) {
                    // Writing the value triggers the observer in onCreate, which relabels and
                    // reloads messages.
                    vm.communitySelectVoLiveData.value = data
                }
            })
            setCancelable(true)
        }.show()
    }

    /**
     * Defers the first community request until the entry transition has finished.
     */
    override fun onFirstEnterAnimationComplete() {
        vm.getCommunityList(true)
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads messages with false on return, for example after adding an announcement or
        // viewing details.
        vm.getMsgList(false)
    }

    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context,PropertyAnnouncementActivity::class.java))
        }
    }

}
