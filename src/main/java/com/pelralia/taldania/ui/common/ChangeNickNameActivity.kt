/*
 * Lets the user edit their nickname in one text field and save it through ChangeUserInfoVM.
 * onCreate wires the views, then the observers, then fills the field from the cached "user_detail"
 * record in Hawk. The save button stays disabled until the text has at least two characters, and
 * taps on it are throttled before reaching the view model. When changeLiveData delivers the saved
 * name, the cached record is rewritten with it, a ChangeNicknameEvent is posted and the screen
 * closes.
 */
package com.pelralia.taldania.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.event.ChangeNicknameEvent
import com.pelralia.taldania.model.po.UserDetailPo
import com.pelralia.taldania.ui.common.vm.ChangeUserInfoVM
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.utils.NameInputFilter
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime
import com.orhanobut.hawk.Hawk
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChangeNickNameActivity : Hilt_ChangeNickNameActivity() {
    private val vm: ChangeUserInfoVM by viewModels()
    private val adapter: FormAdapter by lazy { FormAdapter() }

    /**
     * initView must run before initData: the text watcher is attached first, so setting the cached
     * name later fires it, and the save button starts enabled or disabled to match that name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.pelralia.taldania.R.layout.activity_property_bind_house_hold)
        initView()
        startObserver()
        initData()
    }

    private fun initView() {
        // The layout holds both a list and a single-field row; this screen hides the list and
        // shows only the row.
        findViewById<RecyclerView>(R.id.rcv_bindhousehold).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_content).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.change_nickname)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_hint).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_hint).text = getString(R.string.nickname_limit)
        findViewById<TextView>(R.id.tv_confirmbind).text = getString(R.string.save)
        adapter.setFormEditListener(object : FormAdapter.FormEditListener {
            override fun afterEdit(content: String, pos: Int) {

            }
        })
        findViewById<EditText>(R.id.et_value).filters = arrayOf(NameInputFilter())
        findViewById<EditText>(R.id.et_value).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Enabled only for two or more characters: "A" leaves save disabled, while "Ab"
                // enables it. The null check short-circuits before s.toString() is used for the
                // length.
                findViewById<TextView>(R.id.tv_confirmbind).isEnabled =
                    !s?.toString().isNullOrEmpty() && s.toString().length >= 2
            }
        })
        val confirmView = findViewById<TextView>(R.id.tv_confirmbind)
        confirmView.setOnClickListener {
            // ignore repeated clicks within one second
            val currentTimeMillis = System.currentTimeMillis()
            try {
                if (currentTimeMillis - getLastClickTime(confirmView) > 1000L || confirmView is Checkable) {
                    // The time is stamped before the request is sent. A tap at 5000 ms followed by
                    // one at 5600 ms gives a gap of 600, which is not above 1000, so the second
                    // tap sends nothing.
                    setLastClickTime(confirmView, currentTimeMillis)
                    vm.changeUserName(findViewById<EditText>(R.id.et_value).text.toString())
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun startObserver() {
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) showDialog()
            else dismissDialog()
        })
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this, toastUtils)
        })
        // it is the new nickname, placed third in a new UserDetailPo with every other field copied
        // from the cached record. The record is stored before the event is posted, so code reading
        // "user_detail" on receiving ChangeNicknameEvent already sees the new name.
        vm.changeLiveData.observe(this) {
            val userInfo: UserDetailPo = Hawk.get("user_detail")
            Hawk.put(
                "user_detail", UserDetailPo(
                    userInfo.id,
                    userInfo.account,
                    it,
                    userInfo.avatar,
                    userInfo.roleId,
                    userInfo.roleName,
                    userInfo.root,
                    userInfo.userType,
                    userInfo.accountLevel,
                    userInfo.roleType,
                    userInfo.isEngineer,
                    userInfo.distributorId,
                    userInfo.agentOneId,
                    userInfo.agentTwoId,
                    userInfo.companyId,
                    userInfo.isLandlord,
                    userInfo.engineer,
                    userInfo.landlord
                )
            )
            EventBus.post(ChangeNicknameEvent(it))
            finish()
        }
    }

    private fun initData() {
        val userInfo: UserDetailPo = Hawk.get("user_detail")
        // Prefills the field with the current cached name; this also fires the text watcher added
        // in initView.
        findViewById<EditText>(R.id.et_value).setText(userInfo.name)
        findViewById<EditText>(R.id.et_value).hint = getString(R.string.please_input)
        findViewById<TextView>(R.id.tv_key_item).text = getString(R.string.nickname)
    }

    override fun needSetStatusBarColor(): Boolean {
        return true
    }

    override fun getStatusBarColor(): Int {
        return com.pelralia.taldania.R.color.white
    }

    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, ChangeNickNameActivity::class.java))
        }
    }
}
