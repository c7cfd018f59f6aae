/*
 * Runs caller blocks as coroutines in viewModelScope and turns uncaught failures into one-shot UI
 * events. Every variant sends a thrown error through sendErrorEventAndEndLoading. The doLaunch
 * variants also post loading true before launching and false after the block returns, so loading
 * ends on success or failure.
 */
package com.pelralia.taldania.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseViewModel:ViewModel() {

    /**
     * 当页面发生错误或者是接口调用错误，来发送toast错误提示信息的liveData
     * 当页面中收到toast错误信息时，可以更新UI，比如说停止加载刷新UI
     */
    val toastErrorLiveData = MutableLiveData<Event<Throwable>>()
    /**
     * 发送Loading更新请求
     */
    val loadingLiveData = MutableLiveData<Event<Boolean>>()

    /**
     * Loading false is posted before the error, so the error's observers see loading already
     * ended.
     */
    fun sendErrorEventAndEndLoading(throwable: Throwable) {
        throwable.printStackTrace()
        loadingLiveData.value = Event(false)
        toastErrorLiveData.value = Event(throwable)
    }

    fun launch(func: suspend CoroutineScope.() -> Unit) {
        // The handler gets only exceptions left uncaught by func, so errors that func catches
        // itself raise no event.
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            run {
                sendErrorEventAndEndLoading(throwable)
            }
        }){func()}
    }

    /**
     * errorFunc runs first, then the shared error events are posted.
     */
    fun launchWithErrorfunc(errorFunc:(throwable: Throwable)->Unit,func: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            run {
                errorFunc.invoke(throwable)
                sendErrorEventAndEndLoading(throwable)
            }
        }){func()}
    }

    fun doLaunch(func: suspend CoroutineScope.() -> Unit) {
        // This is set synchronously before launching, so callers must be on the main thread, as
        // LiveData.setValue requires.
        loadingLiveData.value = Event(true)
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            run {
                sendErrorEventAndEndLoading(throwable)
            }
        }){
            func()
            // This is reached only when func returns normally; on failure the handler posts false
            // instead.
            loadingLiveData.value = Event(false)
        }
    }

    fun doLaunchWithErrorFunc(errorFunc:(throwable: Throwable)->Unit,func: suspend CoroutineScope.() -> Unit) {
        loadingLiveData.value = Event(true)
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            run {
                errorFunc.invoke(throwable)
                sendErrorEventAndEndLoading(throwable)
            }
        }){
            func()
            loadingLiveData.value = Event(false)
        }
    }
}
