/*
 * Drives the AI chat screen of each role end to end against StandIn's server, with answers the
 * test writes as files under the data folder's ai directory. Each test logs in a role by filling
 * Hawk and queuing the key reply. It opens the role's main screen, taps its floating button,
 * builds the chat from the intent that the tap started, and waits until the view model holds the
 * key. Chat rows are read by forcing a measure and layout. Answers are checked in the HTML their
 * web views were handed. Stored history is seeded through ChatRepository before the chat opens.
 */
package com.pelralia.taldania.ai

import android.Manifest
import android.app.Activity
import android.media.MediaRecorder
import android.os.Parcel
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.pelralia.taldania.R
import com.pelralia.taldania.StandIn
import com.pelralia.taldania.ai.db.ChatRepository
import com.pelralia.taldania.ai.jiexi.AiLandSpaceWebActivity
import com.pelralia.taldania.ai.jiexi.JsBridge
import com.pelralia.taldania.ai.jiexi.PicShowActivity
import com.pelralia.taldania.ui.agent.AgentMainActivity
import com.pelralia.taldania.ui.engineer.EngineerMainActivity
import com.pelralia.taldania.ui.landlord.LandlordMainActivity
import com.pelralia.taldania.ui.property.PropertyMainActivity
import com.pelralia.taldania.ui.user.vm.UserApplyRefundVM
import com.pelralia.taldania.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** The app is made after the stand-in is up, so its HTTP client gets the stand-in's address. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class AiJobsTest {
    @get:Rule
    val standIn = StandIn()

    /**
     * With lazy loading, this call creates the app after StandIn has set the server settings, so
     * the app exists before loggedInAs writes to Hawk.
     */
    private fun login(role: String) {
        RuntimeEnvironment.getApplication()
        standIn.loggedInAs(role)
        // The reply is JSON, so the key carries its own quotes. openChat later waits for exactly
        // app-key.
        standIn.reply("api/app/user/dify/apiKey", "\"app-key\"")
    }

    /** The role's main screen, its floating button pressed: the chat it opens, once the key has come. */
    private fun openChat(main: Class<out Activity>): AichatActivity {
        val home = Robolectric.buildActivity(main).setup().get()
        home.findViewById<View>(R.id.fab).performClick()
        // nextStartedActivity is the intent that the tap started, so the chat gets whatever extras
        // the home screen put in it.
        val chat = Robolectric.buildActivity(AichatActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        waitFor { ViewModelProvider(chat)[UserApplyRefundVM::class.java].difyApiKey.value == "app-key" }
        return chat
    }

    /**
     * RecyclerView makes holders only for laid-out positions, so the list is measured and laid out
     * at a fixed 1080 by 6000 px first. A row beyond that height would leave
     * findViewHolderForAdapterPosition null, and the !! would throw.
     */
    private fun AichatActivity.row(pos: Int): View = findViewById<RecyclerView>(R.id.rv_chat).run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
        findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun AichatActivity.rows() = findViewById<RecyclerView>(R.id.rv_chat).adapter!!.itemCount

    private fun AichatActivity.ask(question: String) {
        findViewById<EditText>(R.id.et_content).setText(question)
        findViewById<View>(R.id.tv_send).performClick()
        // At least two rows means both the question and the answer are present. The answer row's
        // favourite icon becoming visible is the end condition.
        waitFor { rows() >= 2 && row(rows() - 1).findViewById<View>(R.id.iv_favorite).visibility == View.VISIBLE }
    }

    /** What the answer's web views were given to show. */
    private fun html(row: View) = row.findViewById<MarkdownHybridView>(R.id.mhv_content).webViewList
        .joinToString { shadowOf(it.first).lastLoadDataWithBaseURL?.data ?: "" }

    /**
     * Each call overwrites the file, so the next question gets the new text. ai1 relies on this
     * for its second answer.
     */
    private fun aiFile(name: String, text: String) = File(standIn.data, "ai").run { mkdirs(); File(this, name).writeText(text) }

    /**
     * The repository is opened for u1, the id that loggedInAs stores, so the chat finds these
     * messages. The answer is stored one unit of time after its question and carries both times.
     * For example, saved(..., 100) stores times 100 and 101.
     */
    private fun saved(question: String, answer: String, time: Long) = ChatRepository(RuntimeEnvironment.getApplication(), "u1").run {
        insertMessage(Message(ObservableStringBuffer().append(question), time, ObservableStringBuffer(), isThinkVisible = false, spareField1 = "$time"))
        insertMessage(Message(ObservableStringBuffer().append(answer), time + 1, ObservableStringBuffer(), isThinkVisible = false,
            spareField1 = "$time", spareField2 = "${time + 1}"))
    }

    /**
     * Gives the resource id the favourite icon's drawable was created from. ai3 compares it with
     * the platform's on and off star drawables.
     */
    private fun star(row: View) = shadowOf(row.findViewById<ImageView>(R.id.iv_favorite).drawable).createdFromResId

    @Test
    fun ai1AskAndTheAnswerStreamsIn() {
        aiFile("answer.txt", "<think>先查本月电量</think>本月用电**12.5**度")
        login("LANDLORD")
        val chat = openChat(LandlordMainActivity::class.java)
        // Sending with an empty field reaches nothing on the chat endpoint.
        chat.findViewById<View>(R.id.tv_send).performClick()
        assertNull(standIn.sent("v1/chat-messages"))

        chat.ask("本月用电多少")
        assertEquals("本月用电多少", chat.row(0).findViewById<TextView>(R.id.tv_content).text.toString())
        // The markdown after the think tag is rendered into the page, with the double asterisks
        // becoming strong.
        assertTrue(html(chat.row(1)).contains("<p>本月用电<strong>12.5</strong>度</p>"))
        chat.row(1).findViewById<View>(R.id.tv_think_title).performClick()
        // The think text is checked only after its title is tapped. The wait lets the view update.
        waitFor { chat.row(1).findViewById<TextView>(R.id.tv_think).text.toString() == "先查本月电量" }
        assertEquals("", chat.findViewById<EditText>(R.id.et_content).text.toString())
        // The fourth tab-separated field of the request log is the body, so this is the exact JSON
        // the app posted. user is u1 from the stored user detail.
        assertEquals("""{"inputs":{},"query":"本月用电多少","response_mode":"streaming","user":"u1","files":[]}""",
            standIn.sent("v1/chat-messages")!!.split('\t')[3])

        // A sentence, then a code block that opens in the same streamed part.
        aiFile("answer.txt", "配置如下：\n```json\n{\"ssid\":\"Office\"}\n```\n")
        chat.ask("网关怎么配置")
        // The HTML is also the assertion message, so a failure shows what the view was given.
        assertTrue(html(chat.row(3)), html(chat.row(3)).contains("<code class=\"language-json\">"))
    }

    @Test
    fun ai2SpokenQuestionIsWrittenIn() {
        aiFile("voice.txt", "查询电表余额")
        login("PROPERTY")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val chat = openChat(PropertyMainActivity::class.java)
        val mic = chat.findViewById<View>(R.id.iv_voice)
        // Events go straight to the mic view through dispatchTouchEvent, with down and event times
        // of 0 at the view's origin.
        fun touch(action: Int) = mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
        File(chat.cacheDir, "voice.amr").writeBytes(byteArrayOf(1, 2, 3)) // what the microphone recorded

        touch(MotionEvent.ACTION_DOWN)
        // A hold of over a second counts as speech. The second press below is released at once and
        // gets the too-short toast instead.
        Thread.sleep(1100)
        touch(MotionEvent.ACTION_UP)
        waitFor { chat.findViewById<EditText>(R.id.et_content).text.toString() == "查询电表余额" }
        // The stub server logs the multipart upload as its field and file name, so the body field
        // reads file=voice.amr.
        assertEquals("multipart:file=voice.amr", standIn.sent("v1/audio-to-text")!!.split('\t')[3])

        touch(MotionEvent.ACTION_DOWN)
        // The MediaRecorder is taken between press and release, through the fields recorder and
        // mMediaRecorder, while the recorder still holds it.
        val microphone = ReflectionHelpers.getField<MediaRecorder>(ReflectionHelpers.getField(chat, "recorder"), "mMediaRecorder")
        touch(MotionEvent.ACTION_UP)
        assertEquals("说话时间太短", ShadowToast.getTextOfLatestToast())
        // too short a recording still lets the microphone go
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(microphone).state)
        // Only the first, long recording reached the server.
        assertEquals(1, standIn.requests().count { it.contains("v1/audio-to-text") })
    }

    @Test
    fun ai3HistoryShowsAndKeepsFavourites() {
        login("ENGINEER")
        saved("电费多少", "本月电费12元", 100)
        saved("怎么充值", "在我的页面充值", 200)
        val chat = openChat(EngineerMainActivity::class.java)
        // Two saved pairs give four rows, one each for a question and its answer.
        assertEquals(4, chat.rows())
        assertEquals("电费多少", chat.row(0).findViewById<TextView>(R.id.tv_content).text.toString())
        assertTrue(html(chat.row(3)).contains("<p>在我的页面充值</p>"))

        chat.row(3).findViewById<View>(R.id.iv_favorite).performClick()
        assertEquals(android.R.drawable.btn_star_big_on, star(chat.row(3)))
        chat.finish()
        // A new chat built from the same intent must read the favourite back from storage, since
        // the first screen is finishing.
        val again = Robolectric.buildActivity(AichatActivity::class.java, chat.intent).setup().get()
        assertEquals(android.R.drawable.btn_star_big_on, star(again.row(3)))
        // Row 1, the first answer, was never starred.
        assertEquals(android.R.drawable.btn_star_big_off, star(again.row(1)))
    }

    @Test
    fun ai4ChartOfAnAnswerOpensFullScreen() {
        val chart = """{"type":"line","data":{"labels":["1月","2月"],"datasets":[{"label":"用电","data":[12,15]}]}}"""
        aiFile("answer.txt", "用电趋势如下：\n```chart\n$chart\n```\n")
        login("AGENT")
        val chat = openChat(AgentMainActivity::class.java)
        chat.ask("用电趋势")
        // The fullscreen button of the answer holding the chart block starts the web activity read
        // below.
        chat.row(1).findViewById<View>(R.id.iv_fullscreen).performClick()

        val web = Robolectric.buildActivity(AiLandSpaceWebActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        // The chart JSON from the answer is inlined into the page unchanged, as the script's
        // chartConfig constant.
        assertTrue(shadowOf(web.mWebView).lastLoadDataWithBaseURL.data.contains("const chartConfig = $chart;"))
        // Tapping the page's root closes the screen.
        web.findViewById<View>(R.id.ll_root).performClick()
        assertTrue(web.isFinishing)
    }

    @Test
    fun ai5ImageOfAnAnswerOpensItsViewer() {
        // A data URL carries the image itself, so showing it needs no server.
        val png = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="
        login("LANDLORD")
        saved("电表照片", "电表如图：![电表]($png)", 100)
        val chat = openChat(LandlordMainActivity::class.java)
        val page = chat.row(1).findViewById<MarkdownHybridView>(R.id.mhv_content).webViewList[0].first
        // The image keeps its data URL as src in the answer's page.
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("<img src=\"$png\""))
        // the page's script hands a tapped image to the app
        (shadowOf(page).getJavascriptInterface("Android") as JsBridge).sendMessage(png)

        // The viewer's drawable is not set during setup, hence the waits, before and after
        // tv_route is pressed.
        val pic = Robolectric.buildActivity(PicShowActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        waitFor { pic.findViewById<PhotoView>(R.id.photoView).drawable != null }
        pic.findViewById<View>(R.id.tv_route).performClick()
        waitFor { pic.findViewById<PhotoView>(R.id.photoView).drawable != null }
        pic.findViewById<View>(R.id.left).performClick()
        assertTrue(pic.isFinishing)
        // a photo's text of more than a megabyte must not ride in the Intent (the binder refuses it)
        JsBridge(chat).sendMessage("data:image/png;base64," + "A".repeat(1_200_000))
        // The image text alone is 1.2 million characters. The started intent, written to a parcel,
        // still stays under 100,000 bytes, so that text is not carried in it.
        assertTrue(Parcel.obtain().run { shadowOf(chat).nextStartedActivity.writeToParcel(this, 0); dataSize() } < 100_000)
    }

    @Test
    fun ai6AnswerPagesFindTheirScriptsAndStylesInTheAppsAssets() {
        // Each file must exist among the app's assets and be non-empty. open throws for a missing
        // file, and read returns -1 for an empty one.
        val assets = RuntimeEnvironment.getApplication().assets
        listOf("mermaid.min.js", "plotly-latest.min.js", "vega5.js", "vega5-lite.js", "vegeembed6.js", "highlight.min.js", "github.min.css")
            .forEach { name -> assets.open(name).use { assertTrue(name, it.read() != -1) } }
    }
}
