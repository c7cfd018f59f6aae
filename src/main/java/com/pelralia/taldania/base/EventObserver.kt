package com.pelralia.taldania.base

import androidx.lifecycle.Observer

/**
 *
 * 1、这里使用提供的Event类来实现对数据是否已经发送消费了的处理。
 * 2、比如说需要显示Toast的异常信息的时候
 * @see toastErrorLiveData
 * <br/>
 * <br/>
 * 注意：当依然采用Observer的方式来接受处理LiveData数据发送的时候，就会因为数据的一对多或者生命周期变化，导致多次接受数据且不安全
 * @see Event
 * @see BaseViewModel
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit): Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        // Null events are ignored, and each event's content reaches only the first observer that
        // reads it.
        event?.contentIfNotHandled?.let(onEventUnhandledContent)
    }
}
