/*
 * Lists the users tied to a room, with the current user in one form and all other users in a
 * second form that offers unbinding. onCreate sets up both FormAdapters, registers observers on
 * the view model and then requests the list with the room id from the intent. Each userLiveData
 * emission rebuilds both lists from scratch, each starting with its own header row. Unbinding goes
 * through a confirmation dialog to vm.unBind, and a true unBindLiveData event requests the list
 * again so both forms refresh. Loading and error events are routed to the base activity's dialog
 * and exception handling.
 */
package com.pelralia.taldania.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormHeadVo
import com.pelralia.taldania.model.vo.FormKeyValueVo
import com.pelralia.taldania.model.vo.FormKeyValueWithButtonVo
import com.pelralia.taldania.model.vo.user.UserRelatedUserVo
import com.pelralia.taldania.ui.user.vm.UserRelatedUserVM
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_user_bind.*
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class UserRelatedUserActivity : Hilt_UserRelatedUserActivity() {
    companion object {
        /**
         * Extra key for the room id, which both initData and the unbind request read from the
         * intent.
         */
        const val ROOM_ID = "room_id"
        @JvmStatic
        fun open(context: Context, roomId: String) {
            context.startActivity(Intent(context, UserRelatedUserActivity::class.java).apply {
                putExtra(ROOM_ID, roomId)
            })
        }
    }

    private val vm by viewModels<UserRelatedUserVM>()
    private val adapter1 by lazy { FormAdapter() }
    /**
     * adapter2 backs form2, the only form whose rows carry an unbind button and a button listener.
     */
    private val adapter2 by lazy { FormAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_bind)
        initView()
        startObserver()
        initData()
    }

    private fun initView() {
        tv_title_bar.text = getString(R.string.associated_users)
        iv_back_bar.setOnClickListener { finish() }
        form1.addItemDecoration(LineItemExceptionHeadDecoration(this, R.color.gray_eee, R.dimen.dp_0_5,false))
        form1.adapter = adapter1
        adapter2.setFormBtnListener(object : FormAdapter.FormBtnListener {
            override fun clicked(position: Int, data: Any?) {
                // The cast expects the button payload to be the UserRelatedUserVo passed when the
                // row is built in the userLiveData observer; any other payload would throw
                // ClassCastException.
                showUnBindDialog((data as UserRelatedUserVo).userId)
            }
        })
        form2.addItemDecoration(LineItemExceptionHeadDecoration(this, R.color.gray_eee, R.dimen.dp_0_5,false))
        form2.adapter = adapter2
    }

    private fun startObserver() {
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) showDialog() else dismissDialog()
        })
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this@UserRelatedUserActivity, toastUtils)
        })
        vm.userLiveData.observe(this) {
            val list1 = arrayListOf<BaseFormVo>()
            list1.add(FormHeadVo(getString(R.string.current_user)))
            val list2 = arrayListOf<BaseFormVo>()
            list2.add(FormHeadVo(getString(R.string.other_user)))

            // Users with myself true become plain rows in list1 and all others get an unbind
            // button in list2; with one such user among three, list1 holds its header plus one row
            // and list2 its header plus two, and with none list1 holds only its header.
            it.forEach { vo ->
                if (vo.myself) {
                    list1.add(FormKeyValueVo(vo.name, vo.phone))
                } else {
                    list2.add(FormKeyValueWithButtonVo(vo.name, vo.phone, null, getString(R.string.unbind), vo))
                }
            }
            adapter1.setDatas(list1)
            adapter2.setDatas(list2)
        }
        vm.unBindLiveData.observe(this, EventObserver {
            // A successful unbind fetches the list again from the view model instead of editing
            // the adapters locally.
            if (it) initData()
        })
    }

    override fun needSetStatusBarColor(): Boolean = true
    override fun getStatusBarColor(): Int = R.color.white

    private fun initData() {
        // A missing ROOM_ID extra sends an empty room id.
        vm.getRelatedUserList(intent.getStringExtra(ROOM_ID) ?: "")
    }

    /**
     * Numbers longer than 10 characters keep their first 3 and last characters from index 7 with
     * four asterisks between, so "12345678901" becomes "123****8901"; numbers of 10 characters or
     * fewer are returned unchanged.
     */
    private fun setPhoneNumber(number: String): String {
        var str = number
        if (str.length > 10) {
            val start: String = str.substring(0, 3)
            val end: String = str.substring(7, str.length)
            str = "$start****$end"
        }
        return str
    }

    private fun showUnBindDialog(userId: String) {
        val dialog = IOSDialog(this@UserRelatedUserActivity)
        dialog.setTitle(getString(R.string.unbind_other_tenant))
        dialog.setContent(getString(R.string.unbind_other_tenant_notice))
        dialog.setTxt_left(getString(R.string.cancel))
        dialog.setTxt_right(getString(R.string.confirm))
        dialog.setListener(object : IOSDialog.IOSDialogListener {
            // The left (cancel) button calls the base activity's dismissDialog; the right button
            // sends unBind with the room id and the chosen userId, and the list reloads only when
            // unBindLiveData then reports true.
            override fun clicked(isLeft: Boolean) {
                if (isLeft) {
                    dismissDialog()
                } else {
                    vm.unBind(intent.getStringExtra(ROOM_ID) ?: "", userId)
                }
            }
        })
        dialog.show()
    }
}
