/*
 * Checks that the chat repository keeps each user's messages apart and returns a user's latest
 * history newest first, with every stored field intact. It also checks that favourites follow the
 * pairing field, so a question and its answer are favoured together. A helper builds messages, and
 * a single test writes rows for two users through separate repositories, then reads the first
 * user's history and favourites back.
 */
package com.pelralia.taldania.ai

import com.pelralia.taldania.ai.db.ChatRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatRepositoryTest {
    /**
     * Text and think are each wrapped in a fresh ObservableStringBuffer. The pair goes into
     * spareField1 and the id into spareField2, so a question and its answer share the pair value
     * ("100" here).
     */
    private fun message(text: String, time: Long, pair: String, id: String = "", think: String = "", state: Int = 0) =
        Message(ObservableStringBuffer().append(text), time, ObservableStringBuffer().append(think), state,
            isThinkVisible = false, spareField1 = pair, spareField2 = id)

    @Test
    fun historyIsPerUserNewestFirstAndFavouritesGoByPair() {
        val context = RuntimeEnvironment.getApplication()
        val repository = ChatRepository(context, "u1")
        repository.insertMessage(message("电费多少", 100, "100"))
        repository.insertMessage(message("本月12元", 101, "100", "101", "先查账单", 3))
        repository.insertMessage(message("怎么充值", 200, "200"))
        // This row belongs to u2, so it must not appear when u1's history is read below.
        ChatRepository(context, "u2").insertMessage(message("别人的问题", 300, "300"))

        val history = repository.getLatest20Messages("u1")
        // Newest first by time: 200, then 101, then 100; u2's row at 300 is absent.
        assertEquals(listOf("怎么充值", "本月12元", "电费多少"), history.map { it.content })
        val answer = history[1]
        // Think text, both spare fields and the think state all survive the round trip through the
        // store.
        assertEquals(listOf("先查账单", "100", "101", "3"),
            listOf(answer.think, answer.spareField1, answer.spareField2, answer.thinkState.toString()))

        // Marking "100" favours both rows whose pair field is "100", so the question and its
        // answer come back together, still newest first.
        repository.updateIsFavoriteById("100", true)
        assertEquals(listOf("本月12元", "电费多少"), repository.getFavoriteMessages("u1").map { it.content })
    }
}
