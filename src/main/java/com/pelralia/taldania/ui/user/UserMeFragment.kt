/*
 * Builds the "me" tab for a tenant user: the header shows the stored account and name, and the
 * rows open account, help and policy screens, handle logout, role switch and account deletion
 * checks, and the app-update download and install. Profile data is read from the Hawk entry
 * "user_detail", and the header is refreshed later through EventBus events keyed by
 * "UserMeFragment". Role switching and logout go through UserMeVM, whose LiveData is observed in
 * startObserver. Update results come from DownloadViewModel, and its download finish hands the
 * file to installLauncher, which has to be registered in onCreate before any of this runs.
 */
package com.pelralia.taldania.ui.user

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

import com.pelralia.taldania.R
import com.pelralia.taldania.app.serverAddress
import com.pelralia.taldania.app.Role
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.app.judgeLandlordType
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.model.event.ChangeAvatarEvent
import com.pelralia.taldania.model.event.ChangeNicknameEvent
import com.pelralia.taldania.model.po.UserDetailPo
import com.pelralia.taldania.model.vo.convertUserDetailPoToMeInfoVo
import com.pelralia.taldania.ui.account.LoginActivity
import com.pelralia.taldania.ui.account.LogoffConfirmActivity
import com.pelralia.taldania.ui.account.ModifyPhoneActivity
import com.pelralia.taldania.ui.account.ModifyPwdActivity
import com.pelralia.taldania.ui.account.UserPolicyActivity
import com.pelralia.taldania.ui.common.HelpActivity
import com.pelralia.taldania.ui.common.UserInfoActivity
import com.pelralia.taldania.ui.landlord.LandlordMainActivity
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

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@AndroidEntryPoint
class UserMeFragment : Hilt_UserMeFragment(), CoroutineScope by MainScope() {
    @Inject
    lateinit var accountBuz: AccountBuz
    private val vm by viewModels<UserMeVM>()
    /**
     * Lazy and non-cancelable, so the user cannot close the download progress until
     * DownloadViewModel reports an error or a finish.
     */
    private val pbDialog: ProgressDialog by lazy {
        ProgressDialog(requireContext()).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }
    private val downloadVM by viewModels<DownloadViewModel>()
    private lateinit var installLauncher: ActivityResultLauncher<Intent>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher is registered during creation because AndroidX only accepts result
        // registrations before the fragment is started; installNormal later relies on it being
        // initialized.
        registerAppUpdateLauncher()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_me, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initAppUpdate()
        startObserver()
        //注册监听改变昵称事件
        EventBus.register("UserMeFragment",Dispatchers.Main, ChangeNicknameEvent::class.java){
            requireView().findViewById<TextView>(R.id.tv_num_fg_me).text=it.value
        }

        //注册监听改变头像事件
        EventBus.register("UserMeFragment",Dispatchers.Main, ChangeAvatarEvent::class.java){
            val options = RequestOptions()
                .centerCrop()
                .placeholder(resources.getDrawable(R.mipmap.me_avtar120, null))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            // A null avatar id leaves whatever image is already showing instead of clearing it.
            if (it?.value!=null){
                Glide.with(requireActivity())
                    .load(serverAddress("files", "https://files.example/") + "api/file/read?id=${it.value}")
                    .apply(options)
                    .into(requireView().findViewById<CircleImageView>(R.id.iv_head_fg_me))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The role is read again on every resume, so a role change saved to Hawk elsewhere shows
        // or hides the switch row when the user comes back.
        val userDetailPo = Hawk.get<UserDetailPo>("user_detail")
        val type = judgeLandlordType(userDetailPo)
        if (type == Role.LANDLORD){
            requireView().findViewById<TextView>(R.id.switch_tv).visibility = View.VISIBLE
        }else{
            requireView().findViewById<TextView>(R.id.switch_tv).visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
        //注销头像、昵称的监听事件
        EventBus.unRegister("UserMeFragment")
    }

    private fun initView() {
        // Without a stored "user_detail" the header keeps its layout defaults, but all click
        // handlers below are still wired.
        if (Hawk.contains("user_detail")) {
            val userPo: UserDetailPo? = Hawk.get("user_detail")
            //动态加载头像
            val options = RequestOptions()
                .centerCrop()
                .placeholder(resources.getDrawable(R.mipmap.me_avtar120, null))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            if (userPo!!.avatar!=null){
                Glide.with(requireActivity())
                    .load(serverAddress("files", "https://files.example/") + "api/file/read?id=${userPo.avatar}")
                    .apply(options)
                    .into(requireView().findViewById<CircleImageView>(R.id.iv_head_fg_me))
            }
            // The profile is fetched from Hawk a second time here and converted; the account name
            // and the converted name fill the two header text views.
            val vo = convertUserDetailPoToMeInfoVo(Hawk.get<UserDetailPo>("user_detail"))
            requireView().findViewById<TextView>(R.id.tv_name_fg_me).text =
                Hawk.get<String>("user_account")
            requireView().findViewById<TextView>(R.id.tv_num_fg_me).text =
                vo.name

        }
        requireView().findViewById<CircleImageView>(R.id.iv_head_fg_me).singleClick {
            UserInfoActivity.open(requireContext())
        }

        requireView().findViewById<TextView>(R.id.login_out_tv).singleClick {
            val dialog = IOSDialog(requireContext())
            dialog.title = getString(R.string.confirm_loginout)
            dialog.txt_left = getString(R.string.cancel)
            dialog.txt_right = getString(R.string.confirm)
            dialog.setListener(object : IOSDialog.IOSDialogListener {
                override fun clicked(isLeft: Boolean) {
                    // A false isLeft means the right, confirm button. Session state is cleared
                    // through both the view model and AccountBuz before the activity finishes and
                    // the login screen opens.
                    if (!isLeft) {
                        vm.logout()
                        accountBuz.loginout()
                        requireActivity().finish()
                        LoginActivity.open(requireContext())
                    }
                }
            })
            dialog.show()
        }
        requireView().findViewById<TextView>(R.id.switch_tv).singleClick {
            val dialog = IOSDialog(requireContext())
            dialog.title = getString(R.string.sure_to_change_landlord)
            dialog.txt_right = getString(R.string.confirm)
            dialog.txt_left = getString(R.string.cancel)
            dialog.setListener(object : IOSDialog.IOSDialogListener {
                override fun clicked(isLeft: Boolean) {
                    if (!isLeft) {
                        // Only starts the request; the switch itself happens in startObserver when
                        // getChangeRoleLiveData emits true.
                        vm.changeRole()
                    }
                }
            })
            dialog.show()
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_modify_phone).singleClick {
            ModifyPhoneActivity.open(requireContext())
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_modifypwd).singleClick {
            ModifyPwdActivity.open(requireContext())
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_help).singleClick {
            HelpActivity.open(requireContext())
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_userpolicy).singleClick {
            UserPolicyActivity.open(requireContext())
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_privacypolicy).singleClick {
            // The false flag makes the same policy screen serve the privacy-policy row.
            UserPolicyActivity.open(requireContext(), false)
        }
        val version = requireActivity().packageManager.getPackageInfo(requireActivity().packageName,0).versionName
        requireView().findViewById<TextView>(R.id.tv_version_me).text =
            "版本：${version}"
        // Unlike the other rows this uses a plain listener, so fast repeated taps are not
        // filtered.
        requireView().findViewById<RelativeLayout>(R.id.rl_version).setOnClickListener {
            startActivity(Intent(requireContext(), UserAboutMeActivity::class.java))
        }
        val rlLogoff = requireView().findViewById<RelativeLayout>(R.id.rl_logoff)
        rlLogoff.singleClick {
            // The progress dialog is shown before launch and dismissed on both the success path
            // and the exception handler, so it never stays open after the check ends.
            showDialog()
            launch(CoroutineExceptionHandler { _, exception ->
                dismissDialog()
                handleException(exception, requireActivity(), toastUtils)
            }){
                // A null result means deletion is allowed and the confirm screen opens; any other
                // string is shown as the reason in a dialog with only a confirm button.
                val errorTip = accountBuz.prepareDelete()
                dismissDialog()
                errorTip?.run {
                    val dialog = IOSDialog(requireContext())
                    dialog.title = getString(R.string.cant_logoff)
                    dialog.content = this
                    dialog.txt_left = null
                    dialog.txt_right = getString(R.string.confirm)
                    dialog.show()
                } ?: run {
                    LogoffConfirmActivity.open(requireContext())
                }
            }
        }
    }


    private fun startObserver() {
        // These observers are bound to the hosting activity's lifecycle, not the view's, and the
        // loading flag drives the same progress dialog the logoff check uses.
        vm.loadingLiveData.observe(requireActivity(), EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        vm.toastErrorLiveData.observe(requireActivity(), EventObserver {
            handleException(it, requireActivity(), toastUtils)
        })
        // On a true result the landlord home opens and this activity finishes, so the tenant
        // screen is not left on the back stack.
        vm.getChangeRoleLiveData().observe(requireActivity(), EventObserver {
            if (it) {
                LandlordMainActivity.open(requireContext())
                requireActivity().finish()
            }
        })
    }

    private fun initAppUpdate() {
        // Update observers use the view lifecycle, so they are detached when the view is
        // destroyed.
        downloadVM.progressLiveData.observe(viewLifecycleOwner) {
            pbDialog.setPb(it)
        }
        downloadVM.toastErrorLiveData.observe(viewLifecycleOwner, EventObserver {
            Logger.d(it)
            // An error closes the progress dialog before the message is shown, because the dialog
            // cannot be dismissed by the user.
            pbDialog.dismiss()
            handleException(it, requireActivity(), toastUtils)
        })
        downloadVM.finishEventLiveData.observe(viewLifecycleOwner, EventObserver {
            pbDialog.dismiss()
            // The finished file is taken from the view model and installed through the launcher
            // registered in onCreate.
            val file = downloadVM.getFile(requireContext())
            installNormal(requireContext(), file, installLauncher)
        })
        downloadVM.appInfoResultEventLiveData.observe(viewLifecycleOwner, EventObserver {
            // A non-null version means an update exists. The popup cannot be dismissed by back or
            // outside taps; its first callback starts the download and the second finishes the
            // activity.
            it.version?.run {
                XPopup.Builder(requireActivity())
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        PopupUpdateVersion(requireActivity(), it,
                            ::showDownloadProgressDialog
                        ) {
                            requireActivity().finish()
                        }
                    ).run { show() }
            } ?: let {
                // A null version shows a notice with only the confirm button and a no-op listener.
                val dialog = IOSDialog(requireContext())
                dialog.title = getString(R.string.tips)
                dialog.txt_left = null
                dialog.content = getString(R.string.already_newest_app)
                dialog.txt_right = getString(R.string.confirm)
                dialog.setListener(object : IOSDialog.IOSDialogListener {
                    override fun clicked(isLeft: Boolean) {}
                })
                dialog.show()
            }
        })
    }

    private fun showDownloadProgressDialog() {
        pbDialog.show()
        // The progress is reset after showing so a previous download's value is not displayed
        // before the new one starts reporting.
        pbDialog.resetPb()
        downloadVM.download(requireContext())
    }

    private fun registerAppUpdateLauncher() {
        // The install result is ignored; the launcher exists only so installNormal has something
        // to start the install through.
        installLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
    }
}

// Runs block on click, ignoring clicks within [time] ms of the previous one unless the view is checkable
private inline fun <T : View> T.singleClick(time: Long = 1000L, crossinline block: (T) -> Unit) {
    // Each click compares now with the stored last-click time; with the default 1000 ms, a last
    // click at 5000 ignores a tap at 5600 (gap 600) but runs one at 6200 (gap 1200).
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        try {
            // Checkable views bypass the gap test so every toggle tap gets through.
            if (currentTimeMillis - getLastClickTime() > time || this is Checkable) {
                // The time is stored before the block runs, so a block that throws still starts a
                // new quiet period.
                setLastClickTime(currentTimeMillis)
                block(this)
            }
        } catch (e: Throwable) {
            // Any throwable from the block is printed and swallowed, so a failing handler does not
            // propagate out of the click listener.
            e.printStackTrace()
        }
    }
}
