/*
 * Runs a chat screen against an AI chat server. When the view model delivers the key, a Retrofit
 * service is built. send saves the question, adds it and an empty answer row, and streams the
 * reply on an IO thread, passing each partial answer to appendAnswer on the UI thread until
 * endAnswer saves and redraws it. Only one answer streams at a time, held in answering, and the
 * adapter binds that one live by listening to its buffers. Holding the voice button records to a
 * cache file, and releasing it uploads the file and puts the recognised text in the input field.
 */
package com.pelralia.taldania.ai

import android.Manifest
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.lws.permissionx.PermissionX
import com.orhanobut.hawk.Hawk
import com.pelralia.taldania.R
import com.pelralia.taldania.ai.audio.AudioRecoderDialog
import com.pelralia.taldania.ai.audio.AudioRecoderUtils
import com.pelralia.taldania.ai.audio.FileUtils
import com.pelralia.taldania.ai.db.ChatMessage
import com.pelralia.taldania.ai.db.ChatRepository
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.app.serverAddress
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.po.UserDetailPo
import com.pelralia.taldania.ui.user.vm.UserApplyRefundVM
import dagger.hilt.android.AndroidEntryPoint
import io.noties.markwon.Markwon
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The AI assistant. The key of the AI chat server comes from the app server; a question's answer streams in and is
 * shown as it arrives. Questions and answers are kept per user in the local history (the latest 20 show on opening).
 * A question and its answer share spareField1; an answer holds its id in spareField2, a question leaves it empty.
 */
@AndroidEntryPoint
class AichatActivity : Hilt_AichatActivity() {

    /**
     * Used here only for its loading and error events and for requesting and receiving difyApiKey.
     */
    private val vm by viewModels<UserApplyRefundVM>()
    /**
     * Empty when no user detail is stored, and history and requests then use an empty id.
     */
    private val userId: String by lazy { Hawk.get<UserDetailPo>("user_detail")?.id ?: "" }
    private val repository by lazy { ChatRepository(this, userId) }
    private val markwon by lazy { Markwon.create(this) }
    private val recoderDialog by lazy { AudioRecoderDialog(this) }
    /**
     * Every recording uses this one path in the cache directory, and stopRecord uploads the file
     * found there.
     */
    private val voiceFile by lazy { File(cacheDir, "voice.amr") }
    /**
     * Oldest first. The adapter reads positions straight from this list, so each change needs its
     * matching notify call.
     */
    private val messages = ArrayList<Message>()
    private val adapter = ChatAdapter()
    private var api: BaseApiService? = null
    /**
     * The answer now streaming, or null. While it is set, send ignores taps and the adapter binds
     * this message live.
     */
    private var answering: Message? = null
    private var recorder: AudioRecoderUtils? = null
    private var recordStart = 0L
    private lateinit var rvChat: RecyclerView
    private lateinit var etContent: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aichat)
        rvChat = findViewById(R.id.rv_chat)
        etContent = findViewById(R.id.et_content)
        rvChat.layoutManager = LinearLayoutManager(this)
        rvChat.adapter = adapter
        // Reversed into display order, then the view scrolls to the last entry.
        repository.getLatest20Messages(userId).reversed().mapTo(messages) { it.toMessage() }
        rvChat.scrollToPosition(messages.size - 1)

        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_send).setOnClickListener { send() }
        // Returning true claims the gesture, so the release also reaches this listener. Permission
        // is requested on every press, and recording starts only once it is granted; stopRecord
        // ignores a release when no dialog is showing.
        findViewById<ImageView>(R.id.iv_voice).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> PermissionX.with(this).permissions(Manifest.permission.RECORD_AUDIO)
                    .request { if (it.isAllGranted) startRecord() }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stopRecord()
            }
            true
        }
        vm.loadingLiveData.observe(this, EventObserver { if (it) showDialog() else dismissDialog() })
        vm.toastErrorLiveData.observe(this, EventObserver { handleException(it, this, toastUtils) })
        // Each key delivered replaces the service, so later requests carry the newest key; until
        // the first key arrives, api stays null.
        vm.difyApiKey.observe(this) { api = createAiApiService(serverAddress("ai", AI_SERVER), it.toString()) }
        vm.difyApiKey()
    }

    private fun send() {
        val query = etContent.text.toString().trim()
        val api = api
        // Blank input, or an answer still streaming, drops the tap and keeps the field as it is.
        if (query.isEmpty() || answering != null) return
        if (api == null) {
            // the key has not come (yet): ask the app server again
            vm.difyApiKey()
            return
        }
        etContent.setText("")
        // The question's time is now, the answer's time and id are now + 1, and both keep
        // spareField1 = now. For example, now = 5000 gives question 5000 and answer 5001, both
        // with spareField1 "5000".
        val now = System.currentTimeMillis()
        val question = Message(ObservableStringBuffer().append(query), now, ObservableStringBuffer(),
            isThinkVisible = false, spareField1 = now.toString())
        val answer = Message(ObservableStringBuffer(), now + 1, ObservableStringBuffer(),
            isThinkVisible = true, id = now + 1, spareField1 = now.toString())
        // A non-empty spareField2 is what makes the adapter draw this message as an answer.
        answer.spareField2 = answer.id.toString()
        // Only the question is saved here; endAnswer saves the answer when the stream finishes.
        repository.insertMessage(question)
        // Set before notifying, so the new answer row binds in live mode.
        answering = answer
        messages.add(question)
        messages.add(answer)
        adapter.notifyItemRangeInserted(messages.size - 2, 2)
        rvChat.scrollToPosition(messages.size - 1)
        // readAnswer blocks on the IO thread, and each partial answer moves to the UI thread so
        // the buffers and their listeners are touched only there. Both the success path and the
        // error path end with endAnswer, which frees send for the next question.
        api.chatRequest(RequestData(mapOf(), query, "streaming", userId))
            .subscribeOn(Schedulers.io())
            .subscribe({ body ->
                readAnswer(body) { text -> runOnUiThread { answer.appendAnswer(text) } }
                runOnUiThread { endAnswer(answer) }
            }, { e ->
                runOnUiThread {
                    handleException(e, this, toastUtils)
                    endAnswer(answer)
                }
            })
    }

    /** The answer is complete: its thinking folds away, it is saved and drawn once more in full. */
    private fun endAnswer(answer: Message) {
        answering = null
        // Only an answer that had thinking is marked finished with state 3 and folded.
        if (answer.think.length > 0) {
            answer.thinkState = 3
            answer.isThinkVisible = false
        }
        repository.insertMessage(answer)
        // With answering now null, the rebind renders the whole markdown once and shows the
        // favourite star.
        adapter.notifyItemChanged(messages.indexOf(answer))
        rvChat.scrollToPosition(messages.size - 1)
    }

    private fun startRecord() {
        // Created on first use and reused afterwards.
        val recorder = recorder ?: AudioRecoderUtils(voiceFile).also { recorder = it }
        recorder.setOnAudioStatusUpdateListener { db ->
            recoderDialog.setLevel(db.toInt())
            recoderDialog.setTime(System.currentTimeMillis() - recordStart)
        }
        recordStart = System.currentTimeMillis()
        recorder.startRecord()
        recoderDialog.showAtLocation(rvChat, Gravity.CENTER, 0, 0)
    }

    /** Ends the recording and puts its text, as the AI chat server heard it, into the input field. */
    private fun stopRecord() {
        // Nothing to stop unless the recording dialog is up, which it is not after a denied
        // permission.
        if (!recoderDialog.isShowing) return
        recoderDialog.dismiss()
        // A result at or below zero, or no recorder at all, counts as too short, and nothing is
        // uploaded.
        if ((recorder?.stopRecord() ?: 0L) <= 0L) {
            toastUtils.show("说话时间太短")
            return
        }
        // Without a key yet, the recording goes unsent.
        val api = api ?: return
        api.getVoiceTextDify(FileUtils.prepareFilePart("file", voiceFile.path))
            .subscribeOn(Schedulers.io())
            .subscribe({ body ->
                val text = voiceText(body)
                runOnUiThread {
                    etContent.setText(text)
                    etContent.setSelection(text.length)
                }
            }, { e -> runOnUiThread { handleException(e, this, toastUtils) } })
    }

    /**
     * Rebuilds a display message from a saved row. Thinking starts folded, and a row without an id
     * uses its time as its id.
     */
    private fun ChatMessage.toMessage() = Message(
        ObservableStringBuffer().append(content), msgTime, ObservableStringBuffer().append(think), thinkState,
        isThinkVisible = false, id = id ?: msgTime, isFavorite = isFavorite, spareField1 = spareField1,
        spareField2 = spareField2
    )

    private inner class ChatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = messages.size

        override fun getItemViewType(position: Int) = if (messages[position].spareField2.isEmpty()) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout = if (viewType == 0) R.layout.item_ai_question else R.layout.item_ai_answer
            return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = messages[position]
            val view = holder.itemView
            if (holder.itemViewType == 0) {
                view.findViewById<TextView>(R.id.tv_content).text = message.content.toString()
                return
            }
            // an answer's web views keep their page: its holder is not handed to another answer
            holder.setIsRecyclable(false)
            val llTxt = view.findViewById<LinearLayout>(R.id.ll_txt)
            val tvThink = view.findViewById<TextView>(R.id.tv_think)
            val content = view.findViewById<MarkdownHybridView>(R.id.mhv_content)
            val favorite = view.findViewById<ImageView>(R.id.iv_favorite)
            // The thinking section shows only when there is thinking text. Its body is hidden on
            // each bind and rendered only while unfolded.
            llTxt.visibility = if (message.think.length > 0) View.VISIBLE else View.GONE
            tvThink.visibility = View.GONE
            if (message.isThinkVisible) {
                RenderMarkdownTask(markwon, tvThink, rvChat, llTxt, message.spareField2).execute(message.think.toString())
            }
            // Tapping the title flips the folding and rebinds this row.
            view.findViewById<TextView>(R.id.tv_think_title).setOnClickListener {
                message.isThinkVisible = !message.isThinkVisible
                notifyItemChanged(holder.adapterPosition)
            }
            // Only the streaming answer re-renders on every buffer change, and its listeners stay
            // on a holder that is never recycled. New thinking text reveals the section and
            // renders it while unfolded.
            if (message === answering) {
                content.streamRenderFull(message.content.toString())
                message.content.setOnChangeListener { content.streamRenderFull(it) }
                message.think.setOnChangeListener {
                    llTxt.visibility = View.VISIBLE
                    if (message.isThinkVisible) {
                        RenderMarkdownTask(markwon, tvThink, rvChat, llTxt, message.spareField2).execute(it)
                    }
                }
            } else {
                content.renderMarkdown(message.content.toString())
            }
            // Hidden while streaming, when the answer is not yet saved.
            favorite.visibility = if (message === answering) View.GONE else View.VISIBLE
            favorite.setImageResource(
                if (message.isFavorite) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
            )
            favorite.setOnClickListener {
                message.isFavorite = !message.isFavorite
                // Updated by spareField1, the key that a question and its answer share.
                repository.updateIsFavoriteById(message.spareField1, message.isFavorite)
                notifyItemChanged(holder.adapterPosition)
            }
        }
    }
}

/** The AI chat server (setting "ai"): its API answers under v1/, the files of its answers under dify/files/. */
internal const val AI_SERVER = "https://dm.service.example/"

private const val THINK_START = "<think>"
private const val THINK_END = "</think>"

/** The AI chat server's API, every request carrying the key from the app server. */
internal fun createAiApiService(baseUrl: String, apiKey: String): BaseApiService = Retrofit.Builder()
    .baseUrl(baseUrl)
    .client(OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $apiKey").build())
    }.build())
    .addConverterFactory(GsonConverterFactory.create())
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .build()
    .create(BaseApiService::class.java)

/**
 * Reads a streamed answer (server-sent events `data: {"event":...}`) up to "message_end", passing the answer so far
 * after each "message" event.
 */
internal fun readAnswer(body: ResponseBody, onAnswer: (String) -> Unit) {
    // The text accumulates across events, so each callback gets the whole answer so far: parts
    // "He" and "llo" give "He", then "Hello".
    val answer = StringBuilder()
    body.use {
        val source = it.source()
        while (true) {
            // The end of the stream also stops the loop, and lines without "data:" are skipped.
            val line = source.readUtf8Line() ?: break
            if (!line.startsWith("data:")) continue
            // substring(5) drops the "data:" prefix. Event types other than the two below are
            // ignored.
            val event = JsonParser.parseString(line.substring(5)).asJsonObject
            when (event.get("event")?.asString) {
                "message" -> onAnswer(answer.append(event.get("answer").asString).toString())
                "message_end" -> break
            }
        }
    }
}

/**
 * Splits the answer so far into its thinking (a leading <think>…</think>) and its text, and appends what is new of
 * each to think and content: thinkState is 1 while the thinking goes on, 2 once the server has closed it.
 */
internal fun Message.appendAnswer(answer: String) {
    if (THINK_START.startsWith(answer)) return // nothing yet, or a <think> still arriving
    var text = answer
    if (answer.startsWith(THINK_START)) {
        val end = answer.indexOf(THINK_END)
        // Until the closing tag arrives, a trailing partial "</think>" is trimmed from the
        // thought, so "<think>abc</th" gives "abc".
        val thought = if (end >= 0) answer.substring(THINK_START.length, end) else answer.substring(THINK_START.length)
            .let { t -> t.dropLast((THINK_END.length - 1 downTo 1).firstOrNull { t.endsWith(THINK_END.take(it)) } ?: 0) }
        // think and content grow only by what lies beyond their current length, so the whole
        // answer can be passed each time.
        if (thought.length > think.length) think.append(thought.substring(think.length))
        thinkState = if (end >= 0) 2 else 1
        // While thinking is open, no text is shown. "<think>a</think>Hi" gives think "a", state 2
        // and content "Hi".
        text = if (end >= 0) answer.substring(end + THINK_END.length) else ""
    }
    if (text.length > content.length) content.append(text.substring(content.length))
}

/** The text of a voice reply (VoiceResponse). */
internal fun voiceText(body: ResponseBody): String = Gson().fromJson(body.string(), VoiceResponse::class.java).data.text
