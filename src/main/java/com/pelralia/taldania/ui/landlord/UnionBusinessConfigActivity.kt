/*
 * Shows the landlord's union store application status and links each status to its next step.
 * onCreate asks the view model to load the detail, then observes its status, error and loading
 * streams. Each status emission changes the icon, the hint, the button text and the button action.
 * Most buttons open UnionWebActivity with a status value, usually with the view model's
 * unionInfoId. The signing, alter_mer_info and video_verification_fail buttons instead show a
 * waiting dialog and fill it with the string that accountBuz returns.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import com.pelralia.taldania.app.serverAddress
import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.model.vo.UnionApplyStatus
import com.pelralia.taldania.ui.PdfViewActivity
import com.pelralia.taldania.ui.landlord.vm.UnionBusinessConfigVM
import com.pelralia.taldania.utils.singleClick
import com.pelralia.taldania.widget.IOSDialog1
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt injects accountBuz during super.onCreate. From then on it can be used by the click handlers
 * that startOberve sets up.
 */
@AndroidEntryPoint
class UnionBusinessConfigActivity : Hilt_UnionBusinessConfigActivity() {

    companion object {
        /**
         * JvmStatic lets Java callers call open on the class itself. The intent carries no extras,
         * because the screen loads its own data through the view model.
         */
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, UnionBusinessConfigActivity::class.java))
        }
    }

    /**
     * Used only by the three dialog-based buttons, to fetch the text that replaces the waiting
     * message.
     */
    @Inject
    lateinit var accountBuz: AccountBuz
    /**
     * viewModels() scopes the view model to this activity, so the loaded status, unionInfoId,
     * failReason and bankAcctNo survive configuration changes.
     */
    private val vm: UnionBusinessConfigVM by viewModels()
    /**
     * The layout must be set before initView and startOberve, because both look views up by id.
     * Loading starts in initView before the observers attach. A LiveData observer still receives
     * the latest value once the activity is started, so a result that arrives first is not lost.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_union_business_config)
        initView()
        startOberve()
    }

    private fun startOberve() {
        // Null hides the whole status group. Any other value shows the group before the branch
        // below fills it in. A null emission also falls to the empty else branch, so only the
        // visibility changes.
        vm.statusLiveData.observe(this) {
            if (it == null) {
                findViewById<Group>(R.id.group).visibility = View.GONE
            } else {
                findViewById<Group>(R.id.group).visibility = View.VISIBLE
            }
            // A status not listed falls to the empty else branch and changes nothing here. The
            // icon, hint, button text and click listener from the previous emission stay on
            // screen.
            when (it) {
                //审核通过
                UnionApplyStatus.access_success -> {
                    // The approved state opens the store info page. It passes the access_success
                    // value and the current unionInfoId.
                    findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.mipmap.defaultpage_unionpay_success)
                    findViewById<TextView>(R.id.tv_hint).text = getString(R.string.apply_success)
                    findViewById<TextView>(R.id.btn_commit).text =
                        getString(R.string.check_storeinfo)
                    // The listener reads vm.unionInfoId when tapped, not when the status arrived.
                    // It therefore uses whatever id the view model holds at that moment. Each
                    // emission replaces the previous listener rather than adding another one.
                    findViewById<TextView>(R.id.btn_commit).setOnClickListener {
                        UnionWebActivity.open(
                            this,
                            UnionApplyStatus.access_success.value,
                            vm.unionInfoId
                        )
                    }
                }
                //审核失败
                UnionApplyStatus.access_fail -> {
                    findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.mipmap.defaultpage_unionpay_fail)
                    // A failure reason from the view model takes precedence. The generic
                    // apply_fail text is shown only when failReason is null.
                    findViewById<TextView>(R.id.tv_hint).text =
                        vm.failReason ?: getString(R.string.apply_fail)
                    findViewById<TextView>(R.id.btn_commit).text = getString(R.string.reapply)
                    findViewById<TextView>(R.id.btn_commit).setOnClickListener {
                        UnionWebActivity.open(
                            this,
                            UnionApplyStatus.access_fail.value,
                            vm.unionInfoId
                        )
                    }
                }
                //要求注销账户
                UnionApplyStatus.cancel_account -> {
                    // cancel_account draws the same icon, hint and button label as access_fail.
                    // Only the status value handed to UnionWebActivity differs.
                    findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.mipmap.defaultpage_unionpay_fail)
                    findViewById<TextView>(R.id.tv_hint).text =
                        vm.failReason ?: getString(R.string.apply_fail)
                    findViewById<TextView>(R.id.btn_commit).text = getString(R.string.reapply)
                    findViewById<TextView>(R.id.btn_commit).setOnClickListener {
                        UnionWebActivity.open(
                            this,
                            UnionApplyStatus.cancel_account.value,
                            vm.unionInfoId
                        )
                    }
                }
                //其它错误
                UnionApplyStatus.other_error -> {
                    // other_error sets no button text or listener. The button keeps the label and
                    // action of the status shown before, or the layout defaults if this is the
                    // first emission.
                    findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.mipmap.defaultpage_unionpay_fail)
                    findViewById<TextView>(R.id.tv_hint).text =
                        vm.failReason ?: getString(R.string.apply_fail)
                }
                //签约成功!待审核
                UnionApplyStatus.sign_success -> {
                    // sign_success, verify_control and verify_access draw identical screens. They
                    // differ only in the status value sent to UnionWebActivity on tap.
                    findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.mipmap.defaultpage_unionpay_await)
                    findViewById<TextView>(R.id.tv_hint).text =
                        getString(R.string.already_apply_wait_for_check)
                    findViewById<TextView>(R.id.btn_commit).text =
                        getString(R.string.check_applyinfo)
                    findViewById<TextView>(R.id.btn_commit).setOnClickListener {
                        UnionWebActivity.open(
                            this,
                            UnionApplyStatus.sign_success.value,
                            vm.unionInfoId
                        )
                    }
                }
                //风控审核中
                UnionApplyStatus.verify_control -> {
                    findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.mipmap.defaultpage_unionpay_await)
                    findViewById<TextView>(R.id.tv_hint).text =
                        getString(R.string.already_apply_wait_for_check)
                    findViewById<TextView>(R.id.btn_commit).text =
                        getString(R.string.check_applyinfo)
                    findViewById<TextView>(R.id.btn_commit).setOnClickListener {
                        UnionWebActivity.open(
                            this,
                            UnionApplyStatus.verify_control.value,
                            vm.unionInfoId
                        )
                    }
                }
                //入网审核中
                UnionApplyStatus.verify_access -> {
                    findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.mipmap.defaultpage_unionpay_await)
                    findViewById<TextView>(R.id.tv_hint).text =
                        getString(R.string.already_apply_wait_for_check)
                    findViewById<TextView>(R.id.btn_commit).text =
                        getString(R.string.check_applyinfo)
                    findViewById<TextView>(R.id.btn_commit).setOnClickListener {
                        UnionWebActivity.open(
                            this,
                            UnionApplyStatus.verify_access.value,
                            vm.unionInfoId
                        )
                    }
                }
                //待验证对公账户
                UnionApplyStatus.verify_public_account -> {
                    // This is the only branch that passes vm.bankAcctNo as a fourth argument,
                    // alongside the status value and unionInfoId.
                    findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.mipmap.defaultpage_unionpay_await)
                    findViewById<TextView>(R.id.tv_hint).text =
                        getString(R.string.already_apply_need_account)
                    findViewById<TextView>(R.id.btn_commit).text = getString(R.string.for_verify)
                    findViewById<TextView>(R.id.btn_commit).setOnClickListener {
                        UnionWebActivity.open(
                            this,
                            UnionApplyStatus.verify_public_account.value, vm.unionInfoId, vm.bankAcctNo
                        )
                    }
                }
                //未填写资料
                UnionApplyStatus.fill_info -> {
                    // With no data filled in yet, the button opens UnionWebActivity with only the
                    // status value and no unionInfoId.
                    findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.mipmap.defaultpage_nounionpay)
                    findViewById<TextView>(R.id.tv_hint).text =
                        getString(R.string.not_union_store)
                    findViewById<TextView>(R.id.btn_commit).text =
                        getString(R.string.apply_union_store)
                    findViewById<TextView>(R.id.btn_commit).setOnClickListener {
                        UnionWebActivity.open(this, UnionApplyStatus.fill_info.value)
                    }
                }
                //未签约!
                UnionApplyStatus.signing -> {
                    // This status, alter_mer_info and video_verification_fail do not navigate. The
                    // button instead opens a dialog and fetches its final content.
                    findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.mipmap.defaultpage_unionpay_await)
                    findViewById<TextView>(R.id.tv_hint).text =
                        getString(R.string.already_apply_wait_for_sign)
                    findViewById<TextView>(R.id.btn_commit).text = getString(R.string.to_signing)
                    findViewById<TextView>(R.id.btn_commit).setOnClickListener {
                        // Each tap builds a new dialog and starts a new request. The dialog is
                        // created with a null left text and a confirm text on the right. Touching
                        // outside does not close it.
                        val dialog = IOSDialog1(this)
                        dialog.setTitle("温馨提示")
                        dialog.setTxt_left(null)
                        dialog.setContent("正在操作，请稍后....")
                        dialog.setTxt_right(getString(R.string.confirm))
                        dialog.setCanceledOnTouchOutside(false)
                        // The listener ignores both buttons, so any closing of the dialog is left
                        // to IOSDialog1 itself.
                        dialog.setListener(object : IOSDialog1.IOSDialogListener {
                            override fun clicked(isLeft: Boolean) {

                            }
                        })
                        dialog.show()
                        // lifecycleScope ties the coroutine to this activity, so it is cancelled
                        // if the activity is destroyed before agreementSign returns. The returned
                        // string replaces the waiting message, and setBtVisible then reveals the
                        // button. Both steps run on the main thread, where dialog views must be
                        // touched.
                        lifecycleScope.launch {
                            val h5 = accountBuz.agreementSign(vm.unionInfoId)
                            withContext(Dispatchers.Main) {
                                dialog.setContent(h5)
                                dialog.setBtVisible()
                            }
                        }
                    }
                }
                //变更审核中
                UnionApplyStatus.alter_mer_info -> {
                    // This branch matches the signing flow, but it calls alterAgreementSign
                    // instead of agreementSign.
                    findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.mipmap.defaultpage_unionpay_await)
                    findViewById<TextView>(R.id.tv_hint).text = getString(R.string.changeing)
                    findViewById<TextView>(R.id.btn_commit).text =
                        getString(R.string.check_applyinfo)
                    findViewById<TextView>(R.id.btn_commit).setOnClickListener {
                        val dialog = IOSDialog1(this)
                        dialog.setTitle("温馨提示")
                        dialog.setTxt_left(null)
                        dialog.setContent("正在操作，请稍后....")
                        dialog.setTxt_right(getString(R.string.confirm))
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setListener(object : IOSDialog1.IOSDialogListener {
                            override fun clicked(isLeft: Boolean) {

                            }
                        })
                        dialog.show()
                        lifecycleScope.launch {
                            // The coroutine reads unionInfoId at launch time, which is also when
                            // the user tapped.
                            val h5 = accountBuz.alterAgreementSign(vm.unionInfoId)
                            withContext(Dispatchers.Main) {
                                dialog.setContent(h5)
                                dialog.setBtVisible()
                            }
                        }
                    }
                }
                //资料校验不通过
                UnionApplyStatus.data_verify_fail -> {
                    // The fallback hint here is material_check_fail rather than apply_fail. It is
                    // used only when failReason is null.
                    findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.mipmap.defaultpage_unionpay_fail)
                    findViewById<TextView>(R.id.tv_hint).text =
                        vm.failReason ?: getString(R.string.material_check_fail)
                    findViewById<TextView>(R.id.btn_commit).text = getString(R.string.reapply)
                    findViewById<TextView>(R.id.btn_commit).setOnClickListener {
                        UnionWebActivity.open(
                            this,
                            UnionApplyStatus.signing.value
                        )
                    }
                }
                //视频认证失败
                UnionApplyStatus.video_verification_fail -> {
                    // The fallback hint is a fixed literal instead of a string resource. The
                    // button repeats the signing flow and calls the same agreementSign with
                    // unionInfoId.
                    findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.mipmap.defaultpage_unionpay_fail)
                    findViewById<TextView>(R.id.tv_hint).text =
                        vm.failReason ?: "视频认证失败"
                    findViewById<TextView>(R.id.btn_commit).text =
                        getString(R.string.to_signing)
                    findViewById<TextView>(R.id.btn_commit).setOnClickListener {
                        val dialog = IOSDialog1(this)
                        dialog.setTitle("温馨提示")
                        dialog.setTxt_left(null)
                        dialog.setContent("正在操作，请稍后....")
                        dialog.setTxt_right(getString(R.string.confirm))
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setListener(object : IOSDialog1.IOSDialogListener {
                            override fun clicked(isLeft: Boolean) {

                            }
                        })
                        dialog.show()
                        lifecycleScope.launch {
                            val h5 = accountBuz.agreementSign(vm.unionInfoId)
                            withContext(Dispatchers.Main) {
                                dialog.setContent(h5)
                                dialog.setBtVisible()
                            }
                        }
                    }
                }
                else -> {}
            }
        }

        // Each error event goes to handleException together with this activity and toastUtils.
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this, toastUtils)
        })
        // A true event shows the loading dialog and a false one dismisses it. This relies on the
        // view model sending matching pairs, or the dialog stays up.
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })

        // The four document links are wired once, because startOberve runs once per onCreate. Each
        // one appends a PDF file name to the result of serverAddress("docs", fallback) and passes
        // it to PdfViewActivity in the "url" extra.
        findViewById<TextView>(R.id.tv_wd1).singleClick {
            val intent = Intent(this, PdfViewActivity::class.java)
            // The file name is appended with no separator, so the serverAddress result must end
            // with a slash. Every fallback passed here does.
            intent.putExtra("url", serverAddress("docs", "https://dm.company.example/") + "appxiaowei.pdf")
            startActivity(intent)
        }
        findViewById<TextView>(R.id.tv_wd2).singleClick {
            val intent = Intent(this, PdfViewActivity::class.java)
            // The second, third and fourth links share one fallback base and differ only in the
            // file name.
            intent.putExtra("url", serverAddress("docs", "https://test.company.example/") + "geti.pdf")
            startActivity(intent)
        }
        findViewById<TextView>(R.id.tv_wd3).singleClick {
            val intent = Intent(this, PdfViewActivity::class.java)
            intent.putExtra("url", serverAddress("docs", "https://test.company.example/") + "qiye.pdf")
            startActivity(intent)
        }
        findViewById<TextView>(R.id.tv_wd4).singleClick {
            val intent = Intent(this, PdfViewActivity::class.java)
            intent.putExtra("url", serverAddress("docs", "https://test.company.example/") + "jiguan.pdf")
            startActivity(intent)
        }
    }

    /**
     * getUnionDetail's results arrive through statusLiveData and loadingLiveData, which
     * startOberve observes right after this method returns.
     */
    private fun initView() {
        vm.getUnionDetail()
        // The back arrow only finishes this activity. It does not cancel a pending load or signing
        // request, and lifecycleScope handles that on destruction.
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.union_store)
    }

}
