package com.pelralia.taldania.base

/**
 * LiveData content that is handled once: the first reader of [contentIfNotHandled] gets it, later readers get null.
 * @see EventObserver
 */
class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}
