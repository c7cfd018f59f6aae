/*
 * Builds the landlord-mode account screen: it shows cached profile data, opens a separate screen
 * for each settings row, and runs the app update, role switch, logout and account deletion flows.
 * The install launcher is registered in onCreate, before any view exists. onViewCreated then wires
 * the views in initView, hooks up the DownloadViewModel LiveData in initAppUpdate, and the
 * UserMeVM LiveData in startObserver. Two EventBus listeners refresh the nickname and avatar when
 * they change elsewhere. The fragment is its own MainScope, so the logoff check runs on the main
 * thread, and onDestroy cancels that scope and unregisters the listeners.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.pelralia.taldania.app.serverAddress
import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.app.wechatMiniprogramType
import com.pelralia.taldania.base.BaseFragment
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.model.event.ChangeAvatarEvent
import com.pelralia.taldania.model.event.ChangeNicknameEvent
import com.pelralia.taldania.model.po.AppInfoPo
import com.pelralia.taldania.model.po.UserDetailPo
import com.pelralia.taldania.model.vo.convertUserDetailPoToMeInfoVo
import com.pelralia.taldania.ui.account.LoginActivity
import com.pelralia.taldania.ui.account.LogoffConfirmActivity
import com.pelralia.taldania.ui.account.ModifyPhoneActivity
import com.pelralia.taldania.ui.account.ModifyPwdActivity
import com.pelralia.taldania.ui.account.UserPolicyActivity
import com.pelralia.taldania.ui.common.HelpActivity
import com.pelralia.taldania.ui.common.UserInfoActivity
import com.pelralia.taldania.ui.user.UserAboutMeActivity
import com.pelralia.taldania.ui.user.UserMainActivity
import com.pelralia.taldania.ui.user.vm.UserMeVM
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.utils.appupdate.DownloadViewModel
import com.pelralia.taldania.utils.appupdate.installNormal
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime
import com.pelralia.taldania.widget.CircleImageView
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.PopupUpdateVersion
import com.pelralia.taldania.widget.ProgressDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.XPopup
import com.orhanobut.hawk.Hawk
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Hilt injects accountBuz when the fragment attaches, so it is ready before onCreate and every
 * click handler below.
 */
@AndroidEntryPoint
class LandlordMeFragment : Hilt_LandlordMeFragment(), CoroutineScope by MainScope() {

    /**
     * Set in onCreate and later handed to installNormal, which uses it to start the installer once
     * a download finishes.
     */
    private lateinit var installLauncher: ActivityResultLauncher<Intent>

    @Inject
    lateinit var accountBuz: AccountBuz

    /**
     * Fragment-scoped view model; its loading, error and role-change results are consumed in
     * startObserver.
     */
    private val vm: UserMeVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity result launchers must be registered before the fragment is started. Doing it
        // here also guarantees the lateinit is set before the download-finished observer can read
        // it.
        registerAppUpdateLauncher()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_me_landlord, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so the labels and click handlers exist before any LiveData or
        // EventBus delivery can touch the views.
        initView()
        initAppUpdate()
        startObserver()
        // Both listeners use the same tag, which is the one onDestroy passes to
        // EventBus.unRegister. The new nickname goes into tv_num_fg_me, the same TextView that
        // initView fills with vo.name.
        EventBus.register<ChangeNicknameEvent>("LandlordMeFragment", Dispatchers.Main) {
            requireView().findViewById<TextView>(R.id.tv_num_fg_me).text = it.value
        }
        EventBus.register<ChangeAvatarEvent>("LandlordMeFragment", Dispatchers.Main) {
            val options = RequestOptions()
                .centerCrop()
                .placeholder(resources.getDrawable(R.mipmap.me_avtar120,null))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            // A null avatar id leaves the current image untouched. Otherwise the URL is built
            // exactly as in initView: server base, then the read endpoint, then the id.
            if (it.value != null) {
                Glide.with(requireActivity())
                    .load(serverAddress("files", "https://files.vendor.example/") + "api/file/read?id=" + it.value)
                    .apply(options)
                    .into(requireView().findViewById<View>(R.id.iv_head_fg_me) as CircleImageView)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the MainScope stops a prepareDelete call that is still running, so its
        // continuation cannot touch a destroyed fragment.
        cancel()
        EventBus.unRegister("LandlordMeFragment")
    }
    //升级相关start
    private val pbDialog by lazy {
        // Lazy, so the dialog is only built, with a valid context, when the download first reports
        // progress or is shown. It cannot be cancelled, so only the error or finish observers
        // close it.
        ProgressDialog(requireContext()).also {
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
        }
    }

    private fun initAppUpdate() {
        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // added again if it is recreated.
        downloadVM.progressLiveData.observe(viewLifecycleOwner) {
            pbDialog.setPb(it)
        }
        // On a download failure the error is logged, the blocking progress dialog is closed, and
        // the error goes to the shared handler for a toast.
        downloadVM.toastErrorLiveData.observe(viewLifecycleOwner, EventObserver<Throwable> {
            Logger.d(it)
            pbDialog.dismiss()
            handleException(it, requireActivity(), toastUtils)
        })
        downloadVM.finishEventLiveData.observe(viewLifecycleOwner, EventObserver<Unit> {
            pbDialog.dismiss()
            // The downloaded file from the view model is installed through the launcher registered
            // in onCreate.
            installNormal(requireContext(), downloadVM.getFile(requireContext()), installLauncher)
        })
        downloadVM.appInfoResultEventLiveData.observe(
            viewLifecycleOwner,
            EventObserver<AppInfoPo> {
                // A non-null version means an update is offered. The popup ignores back presses
                // and outside taps, and its cancel action finishes the activity.
                if (it.version != null) {
                    // showDownloadProgressDialog is passed as the popup's confirm action, which
                    // starts the download.
                    XPopup.Builder(requireActivity())
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(PopupUpdateVersion(requireActivity(), it,
                            ::showDownloadProgressDialog,
                            cancelMethod = {
                                requireActivity().finish()
                            }))
                        .show()
                } else {
                    // When no version is offered, a dialog with only a confirm button (txt_left is
                    // null) says the app is up to date. Its listener does nothing, because closing
                    // is all that is needed.
                    IOSDialog(requireContext()).apply {
                        setTitle(getString(R.string.tips))
                        txt_left = null
                        setContent(getString(R.string.already_newest_app))
                        txt_right = getString(R.string.confirm)
                        setListener(object : IOSDialog.IOSDialogListener {
                            override fun clicked(isLeft: Boolean) {}
                        })
                        show()
                    }
                }
            })
    }

    /**
     * The viewModels delegate is lazy, so declaring it after initAppUpdate still gives that method
     * the same instance.
     */
    private val downloadVM: DownloadViewModel by viewModels()
    private fun showDownloadProgressDialog()
    {
        pbDialog.show()
        // Resetting after show makes a repeat download start its bar from zero. Progress then
        // arrives through progressLiveData.
        pbDialog.resetPb()
        downloadVM.download(requireContext())
    }

    private fun registerAppUpdateLauncher() {
        // The result callback is empty, because the launcher is used only to fire the install
        // intent.
        installLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> }
    }
    //升级相关over

    private fun initView() {
            //boss模式
        requireView().findViewById<View>(R.id.rcv_fg_me3).visibility = View.VISIBLE
        // Landlord mode: the extra rows are made visible and the switch button offers moving to
        // user mode.
        requireView().findViewById<TextView>(R.id.switch_tv).text = getString(R.string.switch_to_user)
        requireView().findViewById<View>(R.id.electricity_plan_rl).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.payment_qrcode_rl).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.payment_storeconfig_rl).visibility = View.VISIBLE

        // setMyOnClickListener drops repeated taps within one second, so a double tap does not
        // open the same screen twice.
        requireView().findViewById<View>(R.id.rl_setting).setMyOnClickListener {
            LandlordMeMoreActivity.open(requireContext())
        }
        requireView().findViewById<View>(R.id.rl_payment_fee).setMyOnClickListener {
            PaymentListActivity.open(requireContext())
        }
        requireView().findViewById<View>(R.id.rl_my_order).setMyOnClickListener {
            OrderListActivity.open(requireContext())
        }
        requireView().findViewById<View>(R.id.rl_ticket).setMyOnClickListener {
            TicketListActivity.open(requireContext())
        }
        requireView().findViewById<View>(R.id.rl_address).setMyOnClickListener {
            AddressListActivity.open(requireContext())
        }

        // Profile data comes from the Hawk cache only. Without the user_detail key, the avatar and
        // name keep their layout defaults.
        if (Hawk.contains("user_detail")) {
            val po = Hawk.get<UserDetailPo>("user_detail")
            val options = RequestOptions()
                .centerCrop()
                .placeholder(resources.getDrawable(R.mipmap.me_avtar120,null))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(requireActivity())
                .load(serverAddress("files", "https://files.vendor.example/") + "api/file/read?id=" + po.avatar)
                .apply(options)
                .into(requireView().findViewById<View>(R.id.iv_head_fg_me) as CircleImageView)
            // The display name comes from the converted user detail, while tv_name_fg_me shows the
            // separately cached user_account value.
            val vo = convertUserDetailPoToMeInfoVo(Hawk.get<UserDetailPo>("user_detail"))
            requireView().findViewById<TextView>(R.id.tv_name_fg_me).text = Hawk.get("user_account")
            requireView().findViewById<TextView>(R.id.tv_num_fg_me).text = vo.name
        }
        requireView().findViewById<View>(R.id.iv_head_fg_me).setMyOnClickListener {
            UserInfoActivity.open(requireContext())
        }

        requireView().findViewById<View>(R.id.switch_tv).setMyOnClickListener {
            IOSDialog(requireContext()).apply {
                setTitle(getString(R.string.sure_to_change_user))
                txt_right = getString(R.string.confirm)
                txt_left = getString(R.string.cancel)
                setListener(object : IOSDialog.IOSDialogListener {
                    override fun clicked(isLeft: Boolean) {
                        // Only the right-hand confirm button (isLeft false) asks the view model to
                        // change role. The outcome comes back through getChangeRoleLiveData in
                        // startObserver.
                        if (!isLeft) {
                            vm.changeRole()
                        }
                    }
                })
                show()
            }
        }

        requireView().findViewById<View>(R.id.login_out_tv).setMyOnClickListener {
            IOSDialog(requireContext()).apply {
                setTitle(getString(R.string.confirm_loginout))
                txt_left = getString(R.string.cancel)
                txt_right = getString(R.string.confirm)
                setListener(object : IOSDialog.IOSDialogListener {
                    override fun clicked(isLeft: Boolean) {
                        // Session state is cleared in both the view model and accountBuz before
                        // the activity finishes and the login screen opens. requireContext still
                        // works here because the fragment stays attached until it is destroyed.
                        if (!isLeft) {
                            vm.logout()
                            accountBuz.loginout()
                            requireActivity().finish()
                            LoginActivity.open(requireContext())
                        }
                    }
                })
                show()
            }
        }

        requireView().findViewById<View>(R.id.rl_modify_phone).setMyOnClickListener {
            ModifyPhoneActivity.open(requireContext())
        }

        requireView().findViewById<View>(R.id.rl_modifypwd).setMyOnClickListener {
            ModifyPwdActivity.open(requireContext())
        }
        requireView().findViewById<View>(R.id.rl_userpolicy).setMyOnClickListener {
            UserPolicyActivity.open(requireContext())
        }
        requireView().findViewById<View>(R.id.rl_privacypolicy).setMyOnClickListener {
            UserPolicyActivity.open(requireContext(), false)
        }
        requireView().findViewById<View>(R.id.rl_help).setMyOnClickListener {
            HelpActivity.open(requireContext())
        }

        val version =
            requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0).versionName
        // Shows the installed versionName read from the package manager.
        requireView().findViewById<TextView>(R.id.tv_version_me).text = "版本：$version"

        // These rows use plain setOnClickListener, so they have no double-tap guard.
        requireView().findViewById<RelativeLayout>(R.id.electricity_plan_rl).setOnClickListener {
            LandlordElecPlanActivity.open(requireContext())
        }
        requireView().findViewById<RelativeLayout>(R.id.payment_qrcode_rl).setOnClickListener {
            LandlordUploadQrcodeActivity.open(requireContext())
        }
        requireView().findViewById<RelativeLayout>(R.id.payment_storeconfig_rl).setOnClickListener {
            UnionBusinessConfigActivity.open(requireContext())
        }
        requireView().findViewById<RelativeLayout>(R.id.rv_bind_wx).setOnClickListener {
            // The WeChat API is created and registered again on each tap before the mini program
            // request is sent.
            val wxApi = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID", false)
            wxApi.registerApp("YOUR_WECHAT_APP_ID")

            val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
            req.userName = "YOUR_MINI_PROGRAM_ID"
            // With no cached user detail, the tap returns before sending anything. Otherwise the
            // mini program path carries type=bind and the account id.
            val po = Hawk.get<UserDetailPo>("user_detail") ?: return@setOnClickListener
            req.path = "pages/mine/subscribe?type=bind&accountId=${po.id}"
            req.miniprogramType = wechatMiniprogramType
            wxApi.sendReq(req)
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_version).setOnClickListener {
            startActivity(Intent(requireContext(), UserAboutMeActivity::class.java))
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_logoff).setMyOnClickListener {
            showDialog()
            // The loading dialog shows before the coroutine starts. If prepareDelete throws, the
            // handler closes the dialog and reports the error, so the dialog never stays open.
            launch(CoroutineExceptionHandler { _, throwable ->
                dismissDialog()
                handleException(throwable, requireActivity(), toastUtils)
            }) {
                val result = accountBuz.prepareDelete()//开始注销流程
                dismissDialog()
                // A null result means deletion may go ahead and the confirm screen opens. A
                // non-null result is the reason it is refused, shown in a dialog with only a
                // confirm button.
                if (result == null) {
                    LogoffConfirmActivity.open(requireContext())
                } else {
                    IOSDialog(requireContext()).apply {
                        setTitle(getString(R.string.cant_logoff))
                        setContent(result)
                        txt_left = null
                        txt_right = getString(R.string.confirm)
                        show()
                    }
                }
            }
        }
    }

    private fun startObserver() {
        // These observers are tied to the host activity's lifecycle, not viewLifecycleOwner, so
        // they stay active for as long as the activity does.
        vm.loadingLiveData.observe(requireActivity(), EventObserver<Boolean> {
            if (it) showDialog() else dismissDialog()
        })
        vm.toastErrorLiveData.observe(requireActivity(), EventObserver<Throwable> {
            handleException(it, requireActivity(), toastUtils)
        })
        // Only a true result switches to user mode: the user main screen opens and this activity
        // finishes.
        vm.getChangeRoleLiveData().observe(requireActivity(), EventObserver<Boolean> {
            if (it) {
                UserMainActivity.open(requireContext())
                requireActivity().finish()
            }
        })
    }


}

// Ignores clicks that come within `time` ms of the previous one on the same view
private inline fun View.setMyOnClickListener(time: Long = 1000L, crossinline block: () -> Unit) {
    // Exceptions from the click action are caught and printed, so a failing handler does not crash
    // the app.
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        try {
            // The last click time is updated only when a click is accepted, so dropped taps do not
            // extend the window. With time 1000 and a last click at 5000, a tap at 5800 (gap 800)
            // is ignored, while one at 6100 (gap 1100) runs and records 6100. Checkable views skip
            // the check, so every toggle goes through.
            if (currentTimeMillis - getLastClickTime() > time || this is Checkable) {
                setLastClickTime(currentTimeMillis)
                block()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
