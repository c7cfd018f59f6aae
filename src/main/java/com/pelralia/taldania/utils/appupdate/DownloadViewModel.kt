/*
 * Runs an in-app update: getAppInfo asks accountBuz for the latest release and, if its version
 * beats the installed versionCode, stores its file in url and emits it. download then fetches url
 * into app.apk under the app's external Downloads directory, reporting progress, finish and
 * failure through LiveData. getFile returns that same path for installing. Message, read-deletion
 * and logout calls go straight to accountBuz.
 */
package com.pelralia.taldania.utils.appupdate

import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.model.po.AppInfoPo
import com.pelralia.taldania.model.po.MsgPageInfo
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadViewModel @Inject constructor(private val accountBuz: AccountBuz) : BaseViewModel() {
    /**
     * Kept so onCleared can cancel it; null until download first runs.
     */
    private var downloader: SingleDownloader? = null
    /**
     * Written only by getAppInfo when a newer version is found, so download is meant to run after
     * it.
     */
    var url: String? = null
    val progressLiveData = MutableLiveData<Int>()
    val finishEventLiveData = MutableLiveData<Event<Unit>>()

    val appInfoResultEventLiveData = MutableLiveData<Event<AppInfoPo>>()
    val fileName = "app.apk"
    val msgPageResultEventLiveData = MutableLiveData<Event<MsgPageInfo>>()

    fun msgPage(context: Context) {
        launch {
            val msgPageInfo = accountBuz.msgPage()
            msgPageResultEventLiveData.value = Event(msgPageInfo)
        }
    }

    fun delRead(context: Context, msgIdList: String) {
        launch {
            accountBuz.delRead(msgIdList)
        }
    }

    fun getFile(context: Context): File {

        val file =
            File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);

        return file
    }

    fun download(context: Context) {
        val file =
            File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName).absolutePath;
        // LiveData.setValue must run on the main thread, so finish and failure switch to
        // Dispatchers.Main, while progress uses postValue, which works from any thread.
        downloader = SingleDownloader(url ?: "", object : DownloaderListener {
            override fun onFinish() {
                viewModelScope.launch(Dispatchers.Main) {
                    finishEventLiveData.value = Event(Unit)
                }
                Log.d("xx", "onFinish")
            }

            override fun onDownloading(progress: Int) {
                progressLiveData.postValue(progress)
            }

            override fun onFail(e: java.lang.Exception?) {
                viewModelScope.launch(Dispatchers.Main) {
                    // A null failure still yields a toast event, carrying a plain Exception.
                    toastErrorLiveData.value = Event(e ?: Exception())
                }
                Log.d("xx", "onFail")
            }

        }, file);
        downloader?.download();
    }

    fun getAppInfo(context: Context) {
        launch {
            val appInfoPo1 = accountBuz.appInfoQuery()
            // Example: server version 12 against installed versionCode 11 stores url and emits the
            // server info; 11 against 11, or a missing version or file, emits an all-null
            // AppInfoPo as the no-update result.
            if (appInfoPo1.version != null && appInfoPo1.file != null) {
                val version =
                    context.packageManager.getPackageInfo(context.packageName, 0).versionCode
                if (appInfoPo1.version > version) {
                    url = appInfoPo1.file
                    appInfoResultEventLiveData.value = Event(appInfoPo1)
                } else {
                    appInfoResultEventLiveData.value =
                        Event(AppInfoPo(null, null, null, null, null))
                }
            } else {
                appInfoResultEventLiveData.value = Event(AppInfoPo(null, null, null, null, null))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        downloader?.cancel();
    }

    fun logout() {
        doLaunch {
            accountBuz.logout()
        }
    }
}
