/*
 * Shows the user's nickname and avatar, read from the Hawk "user_detail" record, and lets the user
 * change both. Nickname taps open ChangeNickNameActivity, and a ChangeNicknameEvent on the
 * EventBus updates the label. Avatar taps open a dialog, request permissions, then launch the
 * camera or album through EasyPhotos. The chosen photo's path goes to the view model's upload.
 * Each changeLiveData value is then written back into "user_detail", posted as a ChangeAvatarEvent
 * and loaded into the avatar view. onCreate wires views, observers and initial data in that order,
 * and registers a listener that onDestroy removes.
 */
package com.pelralia.taldania.ui.common

import com.pelralia.taldania.app.serverAddress
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.event.ChangeAvatarEvent
import com.pelralia.taldania.model.event.ChangeNicknameEvent
import com.pelralia.taldania.model.po.UserDetailPo
import com.pelralia.taldania.ui.common.vm.ChangeUserInfoVM
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.utils.GlideEngine
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime
import com.pelralia.taldania.widget.CircleImageView
import com.pelralia.taldania.widget.TakePictureDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.lws.permissionx.PermissionResult
import com.lws.permissionx.PermissionResultCallback
import com.lws.permissionx.PermissionX
import com.orhanobut.hawk.Hawk
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers

@AndroidEntryPoint
class UserInfoActivity : Hilt_UserInfoActivity() {

    private val vm: ChangeUserInfoVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        initView()
        startObserver()
        initData()
        // The listener is keyed by the string "UserInfoActivity", and onDestroy must pass the same
        // key to unRegister. Delivery on Dispatchers.Main lets the callback set the TextView
        // directly.
        EventBus.register("UserInfoActivity", Dispatchers.Main, ChangeNicknameEvent::class.java) {
            findViewById<TextView>(R.id.nickname_tv).text = it.value
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener here stops later nickname events from reaching views of a
        // destroyed activity.
        EventBus.unRegister("UserInfoActivity")
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.personal_information)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }
        val nicknameView: View = findViewById<TextView>(R.id.nickname_tv)
        nicknameView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // Ignore repeated clicks within one second
                if (currentTimeMillis - nicknameView.getLastClickTime() > 1000L || nicknameView is Checkable) {
                    // The timestamp is stored only for taps that pass the check, so a dropped tap
                    // does not extend the window. For example, a tap at 5000 ms after one stored
                    // at 4500 ms is dropped, since 500 is not over 1000.
                    nicknameView.setLastClickTime(currentTimeMillis)
                    ChangeNickNameActivity.open(this)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        val avatarView: View = findViewById<CircleImageView>(R.id.avatar_iv)
        avatarView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // Ignore repeated clicks within one second
                if (currentTimeMillis - avatarView.getLastClickTime() > 1000L || avatarView is Checkable) {
                    avatarView.setLastClickTime(currentTimeMillis)
                    // The dialog reports through isFromAblum whether the user chose the album
                    // (true) or the camera (false).
                    val dialog = TakePictureDialog(this)
                    dialog.takePictureListener = object : TakePictureDialog.TakePictureListener {
                        override fun onClick(isFromAblum: Boolean) {
                            // On API 33 and above, the camera asks only for CAMERA and the album
                            // asks for CAMERA plus READ_MEDIA_IMAGES. Below 33, both paths ask for
                            // CAMERA plus WRITE_EXTERNAL_STORAGE.
                            val permissions = if (Build.VERSION.SDK_INT > 32) {
                                if (!isFromAblum) {
                                    arrayOf(Manifest.permission.CAMERA)
                                } else {
                                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
                                }
                            } else {
                                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            }
                            PermissionX.with(this@UserInfoActivity)
                                .permissions(*permissions)
                                .onRequestRationale(" APP需要获取相机权限，进行扫码操作！\n APP需要获取存储权限进行照片的选择与上传操作")
                                .request(object : PermissionResultCallback {
                                    override fun onPermissionResult(result: PermissionResult) {
                                        // The flow continues to pickPhoto or takePhoto only if
                                        // every requested permission is granted. Otherwise a toast
                                        // is shown and nothing is launched.
                                        if (result.isAllGranted()) {
                                            if (isFromAblum) {
                                                pickPhoto()
                                            } else {
                                                takePhoto()
                                            }
                                        } else {
                                            toastUtils.show("请先允许相机权限及存储权限，否则无法进行拍照及照片读取！")
                                        }
                                    }
                                })
                        }
                    }
                    dialog.show()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun startObserver() {
        vm.run {
            // A true value shows the loading dialog and a false value dismisses it.
            loadingLiveData.observe(this@UserInfoActivity, EventObserver {
                if (it) {
                    showDialog()
                } else {
                    dismissDialog()
                }
            })
            toastErrorLiveData.observe(this@UserInfoActivity, EventObserver {
                // Errors from the view model go to handleException together with this activity and
                // its toastUtils.
                handleException(it, this@UserInfoActivity, toastUtils)
            })
            changeLiveData.observe(this@UserInfoActivity) {
                // The stored record is rebuilt, not changed in place. Every field is copied from
                // it except the fourth constructor argument, which takes the new value. The result
                // replaces "user_detail", so later reads of that key see the new value.
                val po = Hawk.get<Any>("user_detail") as UserDetailPo
                Hawk.put(
                    "user_detail",
                    UserDetailPo(
                        po.id, po.account, po.name, it, po.roleId, po.roleName, po.root, po.userType,
                        po.accountLevel, po.roleType, po.isEngineer, po.distributorId, po.agentOneId,
                        po.agentTwoId, po.companyId, po.isLandlord, po.engineer, po.landlord
                    )
                )
                // Posted after the save, so listeners of ChangeAvatarEvent get the value that is
                // now stored.
                EventBus.post(ChangeAvatarEvent(it))
                val options = RequestOptions().centerCrop().placeholder(resources.getDrawable(R.mipmap.me_avtar120, null))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                // The image URL is the "files" server address plus the value as the id query. The
                // placeholder shows until the image loads, and DiskCacheStrategy.ALL keeps it in
                // Glide's disk cache.
                Glide.with(this@UserInfoActivity).load(serverAddress("files", "https://files.example/") + "api/file/read?id=${it}")
                    .apply(options)
                    .into(findViewById<CircleImageView>(R.id.avatar_iv))
            }
        }
    }

    private fun initData() {
        // This assumes "user_detail" already holds a UserDetailPo. The avatar and name shown here
        // come from that stored record, not from the view model.
        val po = Hawk.get<Any>("user_detail") as UserDetailPo
        val options = RequestOptions().centerCrop().placeholder(resources.getDrawable(R.mipmap.me_avtar120, null))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(this@UserInfoActivity).load(serverAddress("files", "https://files.example/") + "api/file/read?id=${po.avatar}")
            .apply(options)
            .into(findViewById<CircleImageView>(R.id.avatar_iv))
        findViewById<TextView>(R.id.nickname_tv).text = po.name
    }

    private fun takePhoto() {
        // Uses request code 4097, the same as pickPhoto, so onActivityResult handles both sources
        // in one branch.
        EasyPhotos.createCamera(this, false)
            .setFileProviderAuthority("com.taldania.dm.fileprovider")
            .start(4097)
    }

    private fun pickPhoto() {
        // setCount(1) allows one selection, which matches onActivityResult reading only the first
        // entry. GIFs are allowed and videos are not.
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
            .setFileProviderAuthority("com.taldania.dm.fileprovider")
            .setCount(1)
            .setVideo(false)
            .setGif(true)
            .start(4097)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results with no Intent are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                4097 -> {
                    val resultPhotos = data.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")
                    resultPhotos?.let {
                        // A null list skips the upload. Only the first photo's path is sent to
                        // vm.upload.
                        vm.upload(it[0].path)
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun open(context: Context) = context.startActivity(Intent(context, UserInfoActivity::class.java))
    }

    /**
     * Together with needSetStatusBarColor returning true, this gives the screen a white status
     * bar.
     */
    override fun getStatusBarColor() = R.color.white

    override fun needSetStatusBarColor() = true
}
