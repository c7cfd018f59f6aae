/*
 * Drives the profile screen: it fills the name, account, job and avatar from the cached Hawk
 * "user_detail", shows the app version, and links each settings row to another screen. Two
 * EventBus subscriptions under the "MeFragment" tag keep the name and avatar current, and
 * onDestroy removes both. Account removal runs in a coroutine on the fragment's own MainScope,
 * which onDestroy cancels. App updates pass through DownloadViewModel: its LiveData reports the
 * update-check result, download progress, errors and completion. The completion event hands the
 * downloaded file to installNormal along with the launcher that onCreate registers.
 */
package com.pelralia.taldania.ui.common

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels

import com.pelralia.taldania.R
import com.pelralia.taldania.app.getJobByAccountType
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.app.serverAddress
import com.pelralia.taldania.app.wechatMiniprogramType
import com.pelralia.taldania.base.BaseFragment
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.model.event.ChangeAvatarEvent
import com.pelralia.taldania.model.event.ChangeNicknameEvent
import com.pelralia.taldania.model.po.UserDetailPo
import com.pelralia.taldania.model.vo.convertUserDetailPoToMeInfoVo
import com.pelralia.taldania.ui.account.LoginActivity
import com.pelralia.taldania.ui.account.LogoffConfirmActivity
import com.pelralia.taldania.ui.account.ModifyPwdActivity
import com.pelralia.taldania.ui.account.UserPolicyActivity
import com.pelralia.taldania.ui.user.UserAboutMeActivity
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.utils.appupdate.DownloadViewModel
import com.pelralia.taldania.utils.appupdate.installNormal
import com.pelralia.taldania.utils.lastClickTime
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

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_me.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class MeFragment : BaseFragment(), CoroutineScope by MainScope() {

    /**
     * Created lazily on first use and set non-cancelable, so the user cannot close it
     * mid-download. Only the error and finish observers dismiss it.
     */
    private val pbDialog: ProgressDialog by lazy {
        ProgressDialog(requireContext()).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    /**
     * Scoped to this fragment, so every observer below and showDownloadProgressDialog share one
     * download state.
     */
    private val downloadVM: DownloadViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity-result launchers have to be registered before the fragment is started, and the
        // finish observer later reads installLauncher, so registration happens here.
        registerAppUpdateLauncher()
    }

    private lateinit var installLauncher: ActivityResultLauncher<Intent>

    private fun registerAppUpdateLauncher() {
        installLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        }
    }

    // Ignores repeated clicks that come within [time] ms of the last handled one
    private inline fun <T : View> T.singleClick(time: Long = 1000L, crossinline block: (T) -> Unit) {
        // lastClickTime is one imported value shared by every view that uses this helper. A
        // handled click on any such view blocks the others until the window passes. With the
        // default of 1000 ms, a click at t=5000 runs, one at 5600 is dropped (600 ≤ 1000), and one
        // at 6100 runs. Checkable views always pass and also reset the timestamp. Anything thrown
        // by block is printed instead of escaping the listener.
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                if (currentTimeMillis - lastClickTime > time || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    block(this)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_me, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both subscriptions share the "MeFragment" tag, so the single unRegister call in
        // onDestroy drops both. They are delivered on Main because they write to views.
        EventBus.register(
            "MeFragment", Dispatchers.Main, ChangeNicknameEvent::class.java
        ) { tv_name_fg_me.text = it.value }

        EventBus.register(
            "MeFragment", Dispatchers.Main, ChangeAvatarEvent::class.java
        ) {
            val options = RequestOptions().centerCrop()
                .placeholder(
                    resources.getDrawable(R.mipmap.me_avtar120, null)
                ).diskCacheStrategy(DiskCacheStrategy.ALL)
            // A null avatar id leaves the current image as it is.
            if (it.value != null) {
                Glide.with(requireActivity())
                    .load(serverAddress("files", "https://files.example/") + "api/file/read?id=" + it.value)
                    .apply(options)
                    .into(iv_head_fg_me)
            }
        }

        iv_head_fg_me.singleClick {
            UserInfoActivity.open(requireContext())
        }

        tv_loginout_me.singleClick {
            IOSDialog(requireContext()).apply {
                setTitle(getString(R.string.confirm_loginout))
                txt_left = getString(R.string.cancel)
                txt_right = getString(R.string.confirm)
                setListener(object : IOSDialog.IOSDialogListener {
                    override fun clicked(isLeft: Boolean) {
                        if (!isLeft) {
                            // The user is signed out in both the download view model and
                            // accountBuz before the host activity finishes. finish() does not
                            // detach the fragment at once, so requireContext() still works when
                            // the login screen opens.
                            downloadVM.logout()
                            accountBuz.loginout()
                            requireActivity().finish()
                            LoginActivity.open(requireContext())
                        }
                    }
                })
                show()
            }
        }

        //获取app版本号 显示到控件上
        val packageInfo =
            requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
        val versionName = packageInfo.versionName
        tv_version_me.text = "版本：$versionName"

        // The header fields are filled only when a cached user exists; otherwise they keep their
        // layout defaults.
        if (Hawk.contains("user_detail")) {
            val udp: UserDetailPo = Hawk.get("user_detail")
            val options = RequestOptions().centerCrop()
                .placeholder(
                    resources.getDrawable(R.mipmap.me_avtar120, null)
                ).diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(requireActivity())
                .load(serverAddress("files", "https://files.example/") + "api/file/read?id=" + udp.avatar)
                .apply(options)
                .into(iv_head_fg_me)

            // Name and job come from the converted view object, and the avatar id comes straight
            // from the stored record.
            val vo = convertUserDetailPoToMeInfoVo(Hawk.get<UserDetailPo>("user_detail"))
            tv_name_fg_me.text = vo.name
            // The account number shown in the layout is replaced only when a non-null
            // "user_account" is stored.
            Hawk.get<String>("user_account")?.let { tv_num_fg_me.text = it }
            tv_job_fg_me.text =
                vo.job.getJobByAccountType(requireActivity())
        }


        rl_modifypwd.singleClick {
            ModifyPwdActivity.open(requireContext())
        }

        // This row uses a plain listener, so it skips the click throttle. It does nothing when no
        // user is cached, and the mini-program path carries the cached user's id as accountId.
        rv_bind_wx.setOnClickListener {
            if (!Hawk.contains("user_detail")) return@setOnClickListener
            WXAPIFactory.createWXAPI(requireContext(), "WX_APP_ID_PLACEHOLDER", false).apply {
                registerApp("WX_APP_ID_PLACEHOLDER")
                val req = WXLaunchMiniProgram.Req()
                req.userName = "MINI_PROGRAM_ID_PLACEHOLDER"
                req.path =
                    "pages/mine/subscribe?type=bind&accountId=${Hawk.get<UserDetailPo>("user_detail").id}"
                req.miniprogramType = wechatMiniprogramType
                sendReq(req)
            }
        }

        rl_userpolicy.singleClick {
            UserPolicyActivity.open(requireContext())
        }
        rl_privacypolicy.singleClick {
            UserPolicyActivity.open(requireContext(), false)
        }
        rl_version.singleClick {
            startActivity(Intent(requireContext(), UserAboutMeActivity::class.java))
        }

        // The progress dialog is shown before the launch so it covers the suspending prepareDelete
        // call. The handler closes it again if that call throws, then routes the error to
        // handleException.
        rl_logoff.singleClick {
            showDialog()
            val handler =  CoroutineExceptionHandler { _, exception ->
                dismissDialog()
                handleException(exception, requireActivity(), toastUtils)
            }
            launch(handler){
                val msg = accountBuz.prepareDelete()
                dismissDialog()
                // A null result means the account may be removed, so the confirm screen opens. Any
                // returned text is shown as the reason in a dialog with only a confirm button.
                if (msg == null) {
                    LogoffConfirmActivity.open(requireContext())
                } else {
                    IOSDialog(requireContext()).apply {
                        setTitle(getString(R.string.cant_logoff))
                        txt_left = null
                        setContent(msg)
                        txt_right = getString(R.string.confirm)
                        show()
                    }
                }
            }

        }




        // Each progress value is logged and then pushed to the download dialog.
        downloadVM.progressLiveData.observe(viewLifecycleOwner){
            Logger.d("progress:$it")
            pbDialog.setPb(it)
        }
        // A download error closes the progress dialog before handleException reports it.
        downloadVM.toastErrorLiveData.observe(viewLifecycleOwner, EventObserver {
            Logger.d(it)
            pbDialog.dismiss()
            handleException(it, requireActivity(), toastUtils)
        })
        downloadVM.finishEventLiveData.observe(viewLifecycleOwner, EventObserver {
            pbDialog.dismiss()
            // The file is fetched from the view model only once the finish event arrives, and is
            // then passed to the installer together with the launcher.
            val file = downloadVM.getFile(requireContext())
            installNormal(requireContext(), file, installLauncher)
        })

        // A null version means no newer build, which gets an information dialog with only a
        // confirm button. Otherwise an update popup that ignores back presses and outside taps
        // offers two callbacks: one starts the download and the other finishes the activity.
        downloadVM.appInfoResultEventLiveData.observe(viewLifecycleOwner, EventObserver {appInfo->
            if (appInfo.version == null) {
                // no new version
                IOSDialog(requireContext()).apply {
                    setTitle(getString(R.string.tips))
                    txt_left = null
                    setContent(getString(R.string.already_newest_app))
                    txt_right = getString(R.string.confirm)
                    setListener(object : IOSDialog.IOSDialogListener {
                        override fun clicked(isLeft: Boolean) {
                            //nothing to do
                        }
                    })
                    show()
                }
            } else {
                XPopup.Builder(requireActivity()).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asCustom(
                        PopupUpdateVersion(requireActivity(), appInfo,
                            this::showDownloadProgressDialog,
                            { requireActivity().finish() })
                    ).show()
            }
        })

    }

    /**
     * The bar is reset after showing the dialog so a previous run's value is not displayed, and
     * the download starts last.
     */
    internal fun showDownloadProgressDialog() {
        pbDialog.show()
        pbDialog.resetPb()
        downloadVM.download(requireContext())
    }


    /**
     * Injected from outside and used by both logout and account removal, so it has to be set
     * before those rows are clicked.
     */
    @Inject
    lateinit var accountBuz: AccountBuz

    /**
     * Drops both EventBus subscriptions and cancels the MainScope, which also stops a pending
     * prepareDelete.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.unRegister("MeFragment")
        cancel()
    }
}
