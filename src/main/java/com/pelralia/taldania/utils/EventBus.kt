/*
 * Delivers events between screens. Receivers are grouped by tag and matched to events by class.
 */
package com.pelralia.taldania.utils

import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 页面间事件：按tag注册某类事件的接收，post时在注册的调度器上回调，unRegister(tag)取消该tag的所有接收
 */
object EventBus {
    /**
     * block has already been wrapped to cast the event to the registered type.
     */
    private class Receiver(val clazz: Class<*>, val context: CoroutineContext, val block: (Any) -> Unit)

    /**
     * Each tag maps to a list that is replaced on every change and never edited in place.
     */
    private val receivers = ConcurrentHashMap<String, List<Receiver>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> register(tag: String, context: CoroutineContext, clazz: Class<T>, block: (T) -> Unit) {
        val receiver = Receiver(clazz, context) { block(it as T) }
        /**
         * Registering the same class again under one tag replaces the old receiver. Two String
         * registrations on one tag leave one receiver.
         */
        receivers[tag] = (receivers[tag] ?: emptyList()).filter { it.clazz != clazz } + receiver
    }

    inline fun <reified T> register(tag: String, context: CoroutineContext, noinline block: (T) -> Unit) =
        register(tag, context, T::class.java, block)

    fun unRegister(tag: String) {
        receivers.remove(tag)
    }

    fun post(event: Any) {
        // isInstance means a receiver registered for a supertype also receives subtype events.
        // Each block runs in a new coroutine on its receiver's context.
        receivers.values.flatten().filter { it.clazz.isInstance(event) }.forEach { receiver ->
            CoroutineScope(receiver.context).launch { receiver.block(event) }
        }
    }
}
