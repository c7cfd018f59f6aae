package com.pelralia.taldania.ai

import com.pelralia.taldania.ai.audio.FileUtils
import java.nio.file.Files
import java.nio.file.Path
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class AiChatServerTest {
    private val data: Path = Files.createTempDirectory("ai-stub")
    private lateinit var server: StubServer
    private lateinit var api: BaseApiService

    @Before
    fun setUp() {
        server = StubServer.start(0, data)
        api = createAiApiService("http://127.0.0.1:${server.port()}/", "app-key")
    }

    @After
    fun tearDown() = server.stop()

    private fun requests() = Files.readAllLines(data.resolve("requests.log")).map { it.split("\t") }

    @Test
    fun streamedAnswerBecomesThinkingAndText() {
        Files.createDirectories(data.resolve("ai"))
        Files.writeString(data.resolve("ai/answer.txt"), "<think>先查本月电量</think>本月用电**12.5**度")
        val message = Message(ObservableStringBuffer(), 0, ObservableStringBuffer(), isThinkVisible = true)
        val states = ArrayList<Int>()

        api.chatRequest(RequestData(mapOf(), "本月用电多少", "streaming", "u1")).subscribe { body ->
            readAnswer(body) {
                message.appendAnswer(it)
                states.add(message.thinkState)
            }
        }

        assertEquals("先查本月电量", message.think.toString())
        assertEquals("本月用电**12.5**度", message.content.toString())
        assertEquals(listOf(1, 2), states.distinct())
        val (method, path, _, json) = requests().single()
        assertEquals("POST v1/chat-messages", "$method $path")
        assertEquals("""{"inputs":{},"query":"本月用电多少","response_mode":"streaming","user":"u1","files":[]}""", json)
    }

    @Test
    fun voiceReplyGivesItsText() {
        Files.createDirectories(data.resolve("ai"))
        Files.writeString(data.resolve("ai/voice.txt"), "查询电表余额\n")
        val voice = Files.write(data.resolve("voice.amr"), byteArrayOf(1, 2, 3)).toString()

        val body = api.getVoiceTextDify(FileUtils.prepareFilePart("file", voice)).blockingFirst()

        assertEquals("查询电表余额", voiceText(body))
        val (method, path, _, parts) = requests().single()
        assertEquals("POST v1/audio-to-text multipart:file=voice.amr", "$method $path $parts")
    }
}
