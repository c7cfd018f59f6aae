/*
 * Checks how BaseViewModel's launch helpers report progress and failures through its loading and
 * toast-error LiveData events. The run helper attaches observers to a fresh view model, runs the
 * block and drains the main looper, then returns what the observers saw. The order matters: the
 * observers must be attached before the block runs, or the first loading event is missed.
 */
package com.pelralia.taldania.base

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    private class VM : BaseViewModel()

    /**
     * Returns the loading values and the errors in the order the events were delivered.
     */
    private fun run(block: VM.() -> Unit): Pair<List<Boolean>, List<Throwable>> {
        val vm = VM()
        val loading = mutableListOf<Boolean>()
        val errors = mutableListOf<Throwable>()
        vm.loadingLiveData.observeForever(EventObserver { loading.add(it) })
        vm.toastErrorLiveData.observeForever(EventObserver { errors.add(it) })
        vm.block()
        /**
         * Posted LiveData values and launched coroutines on the main looper only run once it is
         * idled. Without this, both lists would come back empty.
         */
        shadowOf(Looper.getMainLooper()).idle()
        return loading to errors
    }

    @Test
    fun doLaunchShowsThenHidesLoading() {
        val (loading, errors) = run { doLaunch { } }
        assertEquals(listOf(true, false), loading)
        assertEquals(0, errors.size)
    }

    @Test
    fun aFailingBlockEndsLoadingAndPostsTheErrorOnce() {
        val boom = IllegalStateException("boom")
        var seen: Throwable? = null
        // The failure reaches the caller's error callback and is also posted exactly once to the
        // toast channel, and loading still ends with false.
        val (loading, errors) = run { doLaunchWithErrorFunc({ seen = it }) { throw boom } }
        assertEquals(listOf(true, false), loading)
        assertEquals(listOf<Throwable>(boom), errors)
        assertSame(boom, seen)
        // The plain launch, with no error callback, also posts its failure to the toast channel.
        val (_, launchErrors) = run { launch { throw boom } }
        assertEquals(listOf<Throwable>(boom), launchErrors)
    }

}
