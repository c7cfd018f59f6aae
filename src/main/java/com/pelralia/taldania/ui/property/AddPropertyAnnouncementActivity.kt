/*
 * Runs a form screen that publishes a property announcement for the community whose id arrives in
 * the launching intent. Title and content edits, plus the area, building and user-type choices,
 * are copied into PropertyAddAnnouncementVM, which keeps the form state. initData builds a
 * four-row list: a header, then area, building and user rows. Row taps ask the view model for
 * lists, and its event LiveData then opens the selection dialogs. A pick is written back to
 * LiveData, whose observers refresh rows 1–3 by index. After each edit or pick the release button
 * is re-checked, and a success event shows a toast and closes the screen.
 */
package com.pelralia.taldania.ui.property

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormHeadVo
import com.pelralia.taldania.model.vo.FormKeyEntryIconVo
import com.pelralia.taldania.model.vo.FormThreeButtonVo
import com.pelralia.taldania.model.vo.NotifyUserType
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertSelectStatus
import com.pelralia.taldania.ui.property.vm.PropertyAddAnnouncementVM
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import com.pelralia.taldania.widget.SelectDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_add_property_announcement.*

@AndroidEntryPoint
class AddPropertyAnnouncementActivity : Hilt_AddPropertyAnnouncementActivity() {

    // Starts this screen with the given community id as an extra. A null id is stored as is and
    // reaches the view model unchanged.
    companion object {
        const val COMMUNITY_ID = "community_id"
        @JvmStatic
        fun open(context: Context, communityId: String?) {
            val intent = Intent(context, AddPropertyAnnouncementActivity::class.java)
            intent.putExtra(COMMUNITY_ID, communityId)
            context.startActivity(intent)
        }
    }

    private val adapter by lazy { FormAdapter() }
    private val vm by viewModels<PropertyAddAnnouncementVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_property_announcement)
        // getStringExtra returns null when the extra is absent, so communityId can be null.
        vm.communityId = intent.getStringExtra(COMMUNITY_ID)
        tv_title_bar.text = getString(R.string.add_property_announcement)
        iv_back_bar.setOnClickListener { finish() }
        rcv_announce.adapter = adapter
        rcv_announce.addItemDecoration(
            LineItemExceptionHeadDecoration(
                this,
                R.color.gray_eee,
                R.dimen.dp_0_5
            )
        )
        tv_release.setOnClickListener {
            vm.addAnnouncement()
        }
        // Each text change copies the full text into the view model and re-checks the release
        // button.
        et_announcetitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.title = s.toString()
                isBtnEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.content = s.toString()
                isBtnEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Observers are registered before initData fills the adapter. LiveData sends values only
        // once the activity is started, so the index lookups below find the rows.
        vm.loadingLiveData.observe(this, EventObserver { if (it) showDialog() else dismissDialog() })
        vm.toastErrorLiveData.observe(this, EventObserver { handleException(it, this, toastUtils) })
        vm.areaEventLiveData.observe(this, EventObserver { showAreaListDialog() })
        // Index 1 is the area row created in initData. Reordering that list would cast the wrong
        // row here.
        vm.areaLiveData.observe(this) {
            (adapter.datas[1] as FormKeyEntryIconVo).value = it.convertVOValue(this)
            adapter.notifyItemChanged(1)
        }
        vm.buildingEventLiveData.observe(this, EventObserver { showBuildingListDialog() })
        vm.buildingLiveData.observe(this) {
            (adapter.datas[2] as FormKeyEntryIconVo).value = it.convertVOValue(this)
            adapter.notifyItemChanged(2)
        }
        // Selected state 2 marks "all users", 3 marks "overdue users"
        vm.notifyUserLiveData.observe(this) {
            // Any other type changes nothing, but the row is still redrawn.
            when (it) {
                NotifyUserType.All -> (adapter.datas[3] as FormThreeButtonVo).selectedState = 2
                NotifyUserType.Arrears -> (adapter.datas[3] as FormThreeButtonVo).selectedState = 3
                else -> {
                }
            }
            adapter.notifyItemChanged(3)
        }
        vm.addResultEventLiveData.observe(this, EventObserver {
            toastUtils.show(getString(R.string.add_success))
            finish()
        })
        initData()
    }

    // Choosing an item sets areaLiveData, and the observer above then updates row 1. The current
    // choice is marked through convertSelectStatus. If vm.areas is null, the dialog still opens
    // with no data given to it.
    private fun showAreaListDialog() {
        val selectDialog = SelectDialog(this)
        selectDialog.setListener(object : SelectAdapter.SelectDialogListener {
            override fun clicked(pos: Int, data: SelectVo) {
                vm.areaLiveData.value = data
                isBtnEnable()
            }
        })
        vm.areas?.let {
            selectDialog.coverDatas(convertSelectStatus(vm.areaLiveData.value, it))
        }
        selectDialog.show()
    }

    private fun showBuildingListDialog() {
        // A building can only be chosen after an area. Without one, a toast shows and no dialog
        // opens.
        if (vm.areaLiveData.value == null) {
            toastUtils.show(getString(R.string.please_choose_area))
            return
        }
        // When vm.buildings is null, no dialog appears at all.
        vm.buildings?.let {
            val selectDialog = SelectDialog(this)
            selectDialog.setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectVo) {
                    vm.buildingLiveData.value = data
                    isBtnEnable()
                }
            })
            selectDialog.coverDatas(convertSelectStatus(vm.buildingLiveData.value, it))
            selectDialog.show()
        }
    }

    private fun initData() {
        val list = arrayListOf<BaseFormVo>()
        val head = FormHeadVo(getString(R.string.notice_object))
        val area = FormKeyEntryIconVo(
            getString(R.string.area),
            null,
            getString(R.string.please_choose),
            false,
            R.mipmap.icon_arrow
        )
        val building = FormKeyEntryIconVo(
            getString(R.string.building),
            null,
            getString(R.string.please_choose),
            false,
            R.mipmap.icon_arrow
        )
        // The last argument 2 starts the row on the "all users" state, matching
        // NotifyUserType.All.
        val user = FormThreeButtonVo(
            getString(R.string.user),
            false,
            null,
            getString(R.string.all_user),
            getString(R.string.overdue_user),
            2
        )
        list.addAll(arrayListOf(head, area, building, user))
        adapter.datas = list
        adapter.setFormClickListener(object : FormAdapter.FormClickListener {
            override fun clicked(position: Int) {
                // Positions follow the list order. Position 0 is the header and does nothing.
                when (position) {
                    1 -> vm.getAreaList()
                    2 -> vm.getBuildingList()
                    3 -> {
                        val notifyUser = adapter.datas[position] as FormThreeButtonVo
                        // The row's selectedState is read after the tap. Any value other than 2
                        // maps to Arrears; for example, 3 gives Arrears.
                        vm.notifyUserLiveData.value = if (notifyUser.selectedState == 2) {
                            NotifyUserType.All
                        } else {
                            NotifyUserType.Arrears
                        }
                    }
                }
            }

            override fun editFinish(position: Int, char: String) {

            }
        })
    }

    // Enabled only when both area and building are chosen and title and content are non-blank. For
    // example, a title of "   " keeps the button disabled. The user type never affects this check.
    private fun isBtnEnable() {
        tv_release.isEnabled =
            vm.areaLiveData.value != null
                    && vm.buildingLiveData.value != null
                    && !vm.title.isNullOrBlank()
                    && !vm.content.isNullOrBlank()
    }

}
