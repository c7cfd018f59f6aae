/*
 * Shows a searchable list of rooms for one community and opens a room's detail screen when a row
 * is tapped. The community arrives as a parcelable intent extra and is stored in the view model,
 * which later supplies its code to the detail screen. Search text goes to the view model, and each
 * room list it emits is pushed into the adapter. Loading events show or dismiss the dialog, and
 * error events go to exception handling.
 */
package com.pelralia.taldania.ui.property

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.PropertyRoomAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.ui.property.vm.PropertyRoomListVM
import com.pelralia.taldania.widget.EmptyRecyclerView
import com.pelralia.taldania.widget.LineHeadDecoration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PropertyRoomQueryactivity : Hilt_PropertyRoomQueryactivity() {

    companion object {

        const val COMMUNITY_KEY = "community_key"

        @JvmStatic
        fun open(context: Context, communitySelectVo: SelectVo?) {
            val intent = Intent(context, PropertyRoomQueryactivity::class.java)
            intent.putExtra(COMMUNITY_KEY, communitySelectVo)
            context.startActivity(intent)
        }
    }

    private val vm: PropertyRoomListVM by viewModels()

    private val adapter by lazy { PropertyRoomAdapter() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept in the view model rather than a local, so the click handler can read the community
        // code at tap time.
        vm.communitySelectVoLiveData.value = intent.getParcelableExtra(COMMUNITY_KEY)
        initObserver()
        initView()
    }

    private fun initView() {
        findViewById<EmptyRecyclerView>(R.id.rcv).adapter = adapter
        findViewById<EmptyRecyclerView>(R.id.rcv).addItemDecoration(LineHeadDecoration(this, R.color.gray_eee, R.dimen.dp_0_5, R.dimen.dp_16))
        adapter.roomListener = object : PropertyRoomAdapter.RoomListener {
            override fun clicked(pos: Int) {
                // pos indexes the adapter's current data, so it only points at the right room
                // while it matches the list last given to coverDatas.
                RoomDetailActivity.open(
                    this@PropertyRoomQueryactivity,
                    adapter.getDatas()[pos].id,
                    1,
                    adapter.getDatas()[pos].deviceId,
                    vm.communitySelectVoLiveData.value?.code,
                )
            }
        }
    }

    private fun initObserver() {
        vm.loadingLiveData.observe(this,
            EventObserver { loading ->
                if (loading) {
                    showDialog()
                } else {
                    dismissDialog()
                }
            })

        vm.toastErrorLiveData.observe(this, EventObserver { handleException(it, this, toastUtils) })

        // Each emitted list is handed whole to the adapter, so rows follow the latest search
        // result.
        vm.roomListLiveData.observe(this) { roomList ->
            adapter.coverDatas(roomList)
        }
    }

    /**
     * The query is passed on unchanged.
     */
    override fun search(content: String) {
        vm.searchRoomList(content)
    }

}
