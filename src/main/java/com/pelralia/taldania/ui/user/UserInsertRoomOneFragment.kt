/*
 * Lets the user pick a product: series are grouped by category in the expandable list tab1, and
 * the products of the chosen series fill a three-column grid. onViewCreated wires the grid, the
 * observers and the list listeners, then asks the view model for the series list. When series
 * arrive, makeData builds the groups, every group is expanded and the first child's products are
 * requested. A child click stores its positions, highlights its row, loads its products and
 * updates idDirect. The view model is activity-scoped, so its state is shared with the host
 * activity.
 */
package com.pelralia.taldania.ui.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.ElectricityMeterModelListAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.direct.ExpandableMode
import com.pelralia.taldania.direct.MyExpandableAdapter
import com.pelralia.taldania.model.vo.SerialVo
import com.pelralia.taldania.ui.user.vm.UserInsertRoomVM
import com.pelralia.taldania.utils.getProductType
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_user_insert_room_one.*

@AndroidEntryPoint
class UserInsertRoomOneFragment : Hilt_UserInsertRoomOneFragment() {

    // Rebuilt on every seriesLiveData emission, so it is uninitialized until the first series list
    // arrives.
    lateinit var mExpandableAdapter: MyExpandableAdapter

    private val vm: UserInsertRoomVM by activityViewModels()
    // Group and child of the last clicked child, which setItemChecked turns back into a flat row
    // index after any expand or collapse.
    var mGroupPosition = 0
    var mChildPosition = 0
    private val adapter: ElectricityMeterModelListAdapter by lazy { ElectricityMeterModelListAdapter(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_user_insert_room_one, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        startObserver()
        initData()

        tab1.setGroupIndicator(null) //去掉默认带的箭头

        tab1.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            mGroupPosition = groupPosition
            mChildPosition = childPosition
            setItemChecked()
            // The group and child positions from the click are cast to the adapter's types and
            // then used to pick which series' products to load.
            vm.getProductListData((mExpandableAdapter.getChild(groupPosition, childPosition) as ExpandableMode.ChildDataBean).id)
            vm.idDirect = (mExpandableAdapter.getGroup(groupPosition) as ExpandableMode).groupId == "direct"
            // The listener's result; false leaves the click unconsumed.
            false
        }
        tab1.setOnGroupCollapseListener {
            setItemChecked()
        }
        tab1.setOnGroupExpandListener {
            setItemChecked()
        }
    }

    private fun initView() {
        recycler.layoutManager = GridLayoutManager(requireContext(), 3)
        recycler.adapter = adapter
        adapter.eleMeterListListener = object : ElectricityMeterModelListAdapter.EleMeterModelListListener {
            override fun eleMeterClicked(pos: Int) {
                vm.setProduct(pos)
                val intent = Intent()
                // Serializes whatever the view model holds after setProduct(pos), then hands it
                // back to the calling activity as its result.
                intent.putExtra("product", Gson().toJson(vm.productLiveData.value))
                requireActivity().setResult(Activity.RESULT_OK, intent)
                requireActivity().finish()
            }
        }
    }


    private fun initData() {
        vm.getSeriesListData()

    }

    private fun startObserver() {
        vm.loadingLiveData.observe(viewLifecycleOwner, EventObserver {
            if (it) showDialog() else dismissDialog()
        })
        vm.toastErrorLiveData.observe(viewLifecycleOwner, EventObserver {
            handleException(it, requireActivity(), toastUtils)
        })

        vm.seriesLiveData.observe(viewLifecycleOwner) {
            val allPrograms = makeData(it)
            //通过mExpandableAdapter封装数据
            mExpandableAdapter = MyExpandableAdapter(allPrograms, requireContext())
            // Any exception from attaching the adapter, expanding the groups or the first-item
            // request is discarded, so the grid may simply stay empty.
            try {
                tab1.setAdapter(mExpandableAdapter)
                //默认全部展开
                for (i in allPrograms.indices) {
                    tab1.expandGroup(i)
                }
                // The first child of the first group is loaded initially.
                vm.getProductList((mExpandableAdapter.getChild(0, 0) as ExpandableMode.ChildDataBean).id)  //first init
            } catch (ex: Exception) {
            }

        }


        vm.productListLiveData.observe(viewLifecycleOwner) {
            adapter.setDatas(it)
        }

    }

    // Makes one group per distinct category, holding the series of that category in input order;
    // the group id is the raw category string.
    private fun makeData(it: ArrayList<SerialVo>): List<ExpandableMode> {
        val s = arrayListOf<String>()
        for (v in it) {
            s.add(v.category)
        }
        val list = uniqList(s)
        val mprograms: MutableList<ExpandableMode> = ArrayList()
        for (i in list) {
            val group = ExpandableMode()
            group.setGroupName(getProductType(i))
            group.setGroupId(i)
            group.setGroupIcon("")
            val list2: MutableList<ExpandableMode.ChildDataBean> = ArrayList()
            for (j in it) {
                if (j.category == i) {
                    val program = ExpandableMode.ChildDataBean()
                    program.setChildName(j.name)
                    program.setChildIcon("")
                    program.setCode("")
                    program.setNumber(0)
                    program.setId(j.id)
                    list2.add(program)
                }
            }
            group.setChildData(list2)
            mprograms.add(group)
        }
        // idDirect follows the first group. An empty series list leaves it unchanged.
        if (list.isNotEmpty()) vm.idDirect = list[0] == "direct"
        return mprograms
    }

    // Returns the distinct values in HashSet iteration order, which need not match input order.
    fun uniqList(list: List<String>): List<String> {
        val set = HashSet(list)
        val sortedList = ArrayList<String>()
        sortedList.addAll(set)
        return sortedList
    }

    private fun setItemChecked() {
        // The synthetic view reference can be null once the view is gone.
        if (tab1 == null)
            return

        // Rows before the selected group are one per group plus the children of each expanded
        // group. Example: child 1 of group 2, group 0 expanded with 3 children and group 1
        // collapsed gives count 3 and index 2+3+1+1 = 7.
        var count = 0
        for (i in 0 until mGroupPosition) {
            if (tab1.isGroupExpanded(i)) {
                count += mExpandableAdapter.getChildrenCount(i)
            }
        }
        val index = mGroupPosition + count + mChildPosition + 1//获取正在显示的二级条目的true索引
        // Skips the call when the row is already checked.
        if (!tab1.isItemChecked(index)) {
            tab1.setItemChecked(index, true)
        }
    }
}
