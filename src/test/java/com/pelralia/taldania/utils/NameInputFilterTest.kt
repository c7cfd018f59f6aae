/*
 * Calls the name filter the way an EditText would, inserting text at the end of the current
 * content, and checks what it lets through; a result of "" drops the insert.
 */
package com.pelralia.taldania.utils

import android.text.SpannedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NameInputFilterTest {
    private val filter = NameInputFilter()

    private fun type(text: String, into: String = "") =
        filter.filter(text, 0, text.length, SpannedString(into), into.length, into.length)

    @Test
    fun lettersDigitsAndChineseUpToTwelvePass() {
        assertEquals("张三abc1", type("张三abc1"))
        // Eleven characters plus one makes twelve, the most a name may have.
        assertEquals("9", type("9", "ABCDEFGHIJK"))
    }

    @Test
    fun otherCharactersBlanksAndOverlongNamesAreRefused() {
        assertEquals("", type("a b"))
        assertEquals("", type("名字!"))
        assertEquals("", type("  "))
        // Twelve characters are already there, so a thirteenth is refused.
        assertEquals("", type("x", "ABCDEFGHIJKL"))
    }

    @Test
    fun deletingIsAlwaysAllowed() {
        // An empty source over dstart 1 to dend 2 deletes the space in "a b"; null keeps the
        // deletion as it is.
        assertNull(filter.filter("", 0, 0, SpannedString("a b"), 1, 2))
    }
}
