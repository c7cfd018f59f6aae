/*
 * Renders markdown text, either all at once or as it streams in, as a vertical stack of WebViews.
 * Prose segments go through the commonmark parser and HTML renderer into a dark HTML wrapper. Each
 * fenced code segment gets its own container with a button bar, a code WebView and, for chart,
 * diagram and HTML languages, a hidden preview WebView. renderMarkdown splits a finished text with
 * codeBlockPattern and builds every view in one pass, while streamRender and streamRenderFull feed
 * text into buffer and switch between prose and code handling whenever a fence appears.
 * webViewList pairs each prose and code WebView with its raw source, and streamed prose deltas
 * wait in jsQueue until a prose page reports onPageFinished through isWebViewLoaded.
 */
package com.pelralia.taldania.ai

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.pelralia.taldania.R
import com.pelralia.taldania.ai.jiexi.AiLandSpaceWebActivity
import com.pelralia.taldania.ai.jiexi.JiexiGeshi
import com.pelralia.taldania.ai.jiexi.JsBridge
import com.pelralia.taldania.app.serverAddress

import java.util.ArrayList
import java.util.regex.Pattern

import org.commonmark.ext.gfm.tables.TablesExtension
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

/**
 * The view itself is the vertical root, and every prose WebView or code container is added
 * directly as a child, so childCount counts segments rather than individual WebViews.
 */
class MarkdownHybridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Points at the newest WebView created by addNormalMarkdownView or addCodeBlockView;
     * processJsQueue only checks that it is set, while the actual writes go to the last entry of
     * webViewList.
     */
    private var activeWebView: WebView? = null // 当前正在流式更新的WebView
    /**
     * Shared by all prose WebViews: any of their onPageFinished callbacks sets it true, and only
     * updateNormalContent resets it, when it creates the first child.
     */
    private var isWebViewLoaded = false // 首次加载完成标记
    /**
     * Stored by setOnWebViewLoadedListener.
     */
    private var webViewLoadListener: ((WebView) -> Unit)? = null // 回调通知WebView准备完成
    /**
     * Each entry pairs a prose or code WebView with the raw text it shows, in creation order;
     * preview WebViews are never added. Streaming writes target last(), and the button handlers
     * find a block's text by comparing WebView identity.
     */
    val webViewList = ArrayList<Pair<WebView, StringBuffer>>()
    /**
     * Prose deltas waiting for processJsQueue; they stay here while no prose page has finished
     * loading and are drained in arrival order on a later update.
     */
    private val jsQueue = mutableListOf<String>() // 待执行的JS任务（首次加载未完成时缓存）
    // 初始化配置
    private val renderer: HtmlRenderer
    private val parser: Parser
    /**
     * Group 1 is the fence, group 2 an optional language of word characters and hyphens, group 3
     * the lazily matched body up to the next fence via the backreference. For a block opened with
     * ```js followed by a line x=1, group 2 is js and group 3 is x=1 with its trailing newline,
     * since \s* already consumed the newline after the language.
     */
    var codeBlockPattern =
        Pattern.compile("(```)([\\w-]+)?\\s*([\\s\\S]*?)\\1", Pattern.MULTILINE)

    // 自定义属性
    private var placeholderText: String = "暂无内容"
    /**
     * These colors are overwritten in init from the styled attributes; when an attribute is absent
     * the getColor default there applies, which for both background colors is white, not the black
     * set here. Only normalBackGroundColor feeds the wrapper CSS in this class.
     */
    private var normalTextColor: Int = Color.WHITE
    private var htmlTextColor: Int = Color.BLACK
    private var normalBackGroundColor: Int = Color.BLACK
    private var htmlBackGroundColor: Int = Color.BLACK
    private var highlightThemeUrl: String =
        "https://cdnjs.cloudflare.com/ajax/libs/highlight.js/11.9.0/styles/github.min.css"
    /**
     * Text received but not yet handed to a prose page or code block; each handler deletes what it
     * consumed from the front.
     */
    private var buffer = StringBuilder()
    /**
     * Everything streamRenderFull has accepted so far; its length marks where the next cumulative
     * input starts, and handleCodeBlockEnd reads finished code fences from it.
     */
    private var buffer1 = StringBuilder()
    /**
     * True between an accepted opening fence and the next fence; it decides whether a fence found
     * in buffer opens or closes a block.
     */
    private var inCodeBlock = false
    /**
     * Language of the open code block, passed to JiexiGeshi.buildCodeHighlightHtml when the block
     * closes.
     */
    private var currentLanguage: String = ""

    /**
     * Parser and renderer share the tables extension so pipe tables become HTML tables;
     * escapeHtml(true) makes raw HTML inside the markdown show as text instead of markup.
     */
    init {
        orientation = VERTICAL
        layoutDirection = View.LAYOUT_DIRECTION_LTR
        val extensions = listOf(TablesExtension.create())
        parser = Parser.builder().extensions(extensions).build()
        renderer = HtmlRenderer.builder().extensions(extensions).escapeHtml(true).build()

        // 属性解析
        context.obtainStyledAttributes(attrs, R.styleable.MarkdownHybridView).apply {
            placeholderText = getString(R.styleable.MarkdownHybridView_placeholderText) ?: placeholderText
            normalTextColor = getColor(R.styleable.MarkdownHybridView_normalTextColor, Color.WHITE)
            htmlTextColor = getColor(R.styleable.MarkdownHybridView_htmlTextColor, Color.BLACK)
            normalBackGroundColor = getColor(R.styleable.MarkdownHybridView_normalBackGroundColor, Color.WHITE)
            htmlBackGroundColor = getColor(R.styleable.MarkdownHybridView_htmlBackGroundColor, Color.WHITE)
            // The TypedArray must be recycled once all attributes have been read.
            recycle()
        }
    }

    // -------------------------- 核心更新方法（无重建） --------------------------

    fun streamRenderFull(ch: String) {
        // Expects the whole reply so far on every call, not just the new part. Both normalizations
        // (two-space runs removed, literal backslash-n pairs turned into blank lines) are applied
        // the same way each time so the result lines up with buffer1.
        val content = ch.replace("  ", "").replace("\\n\\n", "\n\n")
        val ch1: String
        // The new part is whatever lies past buffer1: with buffer1 holding Hello and content Hello
        // wo, ch1 is " wo". If content is shorter than buffer1, substring throws and the call is
        // ignored.
        try {
            ch1 = content.substring(buffer1.length)
        } catch (_: Exception) {
            return
        }
        // Nothing new arrived, so no view is touched.
        if (ch1.isEmpty()) return
        buffer.append(ch1)
        buffer1.append(ch1)
        // The condition holds whenever buffer contains a fence, whichever value inCodeBlock has;
        // inCodeBlock then picks between opening and closing a block.
        if (buffer.contains("```") && !inCodeBlock || buffer.contains("```") && inCodeBlock) {
            if (!inCodeBlock) {
                handleCodeBlockStart()
            } else {
                handleCodeBlockEnd()
            }
        } else {
            if (inCodeBlock) {
                // Inside a block the delta is first added to the block's stored source, because
                // updateCodeBlockContent sends that whole source rather than the delta.
                webViewList.last().second.append(ch1)
                updateCodeBlockContent()
            } else {
                updateNormalContent()
            }
        }
    }
    // 流式更新入口
    fun streamRender(chunk: String) {
        // Takes only the new chunk and appends it directly; unlike streamRenderFull it neither
        // diffs against buffer1 nor adds code text to the last webViewList entry before
        // updateCodeBlockContent runs.
        buffer.append(chunk)
        if (buffer.contains("```") && !inCodeBlock || buffer.contains("```") && inCodeBlock) {
            if (!inCodeBlock) {
                handleCodeBlockStart()
            } else {
                handleCodeBlockEnd()
            }
        } else {
            if (inCodeBlock) {
                updateCodeBlockContent()
            } else {
                updateNormalContent()
            }
        }
    }

    // 处理代码块开始标记
    private fun handleCodeBlockStart() {
        // An opening fence is accepted only with a language name right after it; a bare fence,
        // such as one split from its language across chunks, does not match, so the text stays in
        // buffer and is retried on the next call.
        val startRegex = Pattern.compile("(```)([\\w-]+)")
        val startMatch = startRegex.matcher(buffer)
        if (startMatch.find()) {
            // Example: buffer Intro, newline, ```py gives startIndex 6, langEndIndex 11 and
            // language py; the 6 characters before the fence go to the prose page and a code block
            // is created with whatever follows the language.
            val startIndex = startMatch.start()
            val langEndIndex = startMatch.end()
            val language = startMatch.group(2)
            val codeContent = buffer.substring(langEndIndex)
            // 1. 处理普通内容 =====
            val normalContent = buffer.substring(0, startIndex)
            Log.e("normalContent", normalContent)
            // updateNormalContent(normalContent) deletes those characters from the front of
            // buffer; that must happen before the delete below so that the delete removes exactly
            // the fence and language.
            if (normalContent.length > 0) {
                updateNormalContent(normalContent)
            }
            addCodeBlockView(language ?: "text", codeContent, true)
            inCodeBlock = true
            currentLanguage = language.trim()
            // Once the prose is gone the fence starts at index 0, so deleting langEndIndex -
            // startIndex characters (5 for ```py) removes just it; anything after the language
            // stays in buffer as code text.
            buffer.delete(0, langEndIndex - startIndex)
        }
    }

    // 处理代码块结束标记
    private fun handleCodeBlockEnd() {
        // Cleared first so later text is handled as prose even if no closing fence is found in
        // buffer.
        inCodeBlock = false
        val endRegex = Pattern.compile("(```)")
        val endMatch = endRegex.matcher(buffer)
        if (endMatch.find()) {
            // Index just past the first fence in buffer; what follows it is the prose that
            // continues after the block.
            val codeEndIndex = endMatch.start() + 3
            // 2. 处理代码块结束后的内容 =====
            val contentAfterCode = buffer.substring(codeEndIndex)  // 提取结束标签后的内容
            if (webViewList.size > 0) {
                // 1. 提取代码块内容（匹配开头和结尾的三个反引号）
                val regex = "```(.*?)```".toRegex(RegexOption.DOT_MATCHES_ALL)
                // 2. 找到所有匹配的代码块内容
                val matchedValues = regex.findAll(buffer1.toString())
                    .toList()
                if (matchedValues.isNotEmpty()) {
                    // 3. 取最后一个匹配的内容
                    val lastMatch = matchedValues.last()
                    val extractedContent = lastMatch.groupValues[1].trim()
                    val currentWebView = webViewList.last().first
                    // 裸HTML数据加载（使用自定义JS）
                    val html = JiexiGeshi.buildCodeHighlightHtml(currentLanguage, extractedContent)
                    // Reloading replaces the incremental textContent updates with a freshly built
                    // highlight page for the complete block.
                    currentWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                }
            }
            // Removes everything through the closing fence from buffer, then opens a new prose
            // WebView seeded with the text after it; that view becomes webViewList.last(), so
            // later prose deltas go there.
            buffer.delete(0, codeEndIndex)
            addNormalMarkdownView(contentAfterCode)
        }
    }

    // 更新代码块内容
    private fun updateCodeBlockContent() {
        // Rewrites the first pre code element with the block's whole stored source, reruns hljs
        // highlighting and scrolls to the bottom, so it needs the page from
        // JiexiGeshi.buildCodeHighlightHtml to provide that element and hljs. escapeJsTemplate
        // doubles backslashes first, then escapes backticks and dollar signs, so the text cannot
        // end the template literal or open a ${} expression; a`b becomes a\`b.
        if (webViewList.size > 0) {
            webViewList.last().first.evaluateJavascript(
                "document.querySelector('pre code').textContent = `${escapeJsTemplate(webViewList.last().second.toString())}`;" +
                        "hljs.highlightBlock(document.querySelector('pre code'));" +
                        "    window.scrollTo({top: document.body.scrollHeight, behavior: 'smooth'});"
            ) {
                // buffer is cleared only once the script has run, in the completion callback, not
                // when the call is made.
                buffer.clear()
            }
        }
    }

    // 转义JS模板字符串中的特殊字符，避免内容破坏脚本
    private fun escapeJsTemplate(text: String): String =
        text.replace("\\", "\\\\").replace("`", "\\`").replace("\$", "\\\$")

    // 更新普通内容（异步）
    // 添加文本内容（不重复创建）
    private fun updateNormalContent() {
        // The first prose view is created lazily with empty content, and isWebViewLoaded is reset
        // so deltas queue until its page finishes. The cast holds because addNormalMarkdownView
        // adds the WebView directly as a child.
        if (childCount == 0) {
            addNormalMarkdownView("")
            activeWebView = getChildAt(childCount - 1) as WebView // 保存WebView引用
            isWebViewLoaded = false // 标记为未加载完成
        }
        //只处理buffer缓存的增量内容，避免重复
        val deltaText = buffer.toString()
        if (deltaText.isEmpty()) return
        // The whole of buffer is the delta; after queuing it is removed from buffer by its length.
        jsQueue.add(deltaText)//将增量内容放入队列（首次加载未完成时缓存，完成后统一执行）

        // 触发异步执行JS队列（若WebView已加载完成，立即执行；否则等待加载完成）
        processJsQueue()

        //清空已处理的内容（避免重复追加）
        buffer.delete(0, deltaText.length)
    }

    /**
     * Each match starts at /files/ and runs until a closing parenthesis or double quote, which
     * ends a markdown image link or an HTML attribute value. Every match is prefixed with the
     * string from serverAddress("ai", …) followed by dify, so ![a](/files/x.png) becomes ![a](that
     * string + dify/files/x.png).
     */
    fun replaceImagePathWithUrl(originalText: String): String {
        // 正则表达式匹配模式：捕获`/files/{任意字符}`路径
        val pathRegex = Regex("""(/files/[^)"]+)""")

        return if (pathRegex.containsMatchIn(originalText)) {
            // 将每个路径替换为完整URL
            pathRegex.replace(originalText) { serverAddress("ai", "https://dm.service.example/") + "dify${it.groupValues[1]}" }
        } else {
            originalText // 无匹配时返回原始文本（无修改）
        }
    }

    /**
     * Same flow as the no-argument overload but for a given chunk, which must be the start of
     * buffer, because it deletes currentChunk.length characters from the front.
     * handleCodeBlockStart relies on this to strip the prose before a fence.
     */
    private fun updateNormalContent(currentChunk: String) {
        if (childCount == 0) {
            addNormalMarkdownView("")
            activeWebView = getChildAt(childCount - 1) as WebView // 保存WebView引用
            isWebViewLoaded = false // 标记为未加载完成
        }
        if (currentChunk.isEmpty()) return
        jsQueue.add(currentChunk)//将增量内容放入队列（首次加载未完成时缓存，完成后统一执行）

        // 触发异步执行JS队列（若WebView已加载完成，立即执行；否则等待加载完成）
        processJsQueue()

        //清空已处理的内容（避免重复追加）
        buffer.delete(0, currentChunk.length)
    }

    // JS执行队列处理（确保有序执行，避免异步顺序错乱）
    private fun processJsQueue() {
        // Returning here leaves chunks in jsQueue; onPageFinished only sets the flag, so they are
        // sent on the next updateNormalContent call.
        if (activeWebView == null || !isWebViewLoaded) {
            return // 未初始化或未加载完成，等待
        }
        // Each chunk is appended to the last entry's source, that whole source is parsed and
        // rendered again, and body.innerHTML is replaced, so every delta costs a full re-render of
        // the segment.
        while (jsQueue.isNotEmpty()) {
            val chunk = jsQueue.removeAt(0)
            if (webViewList.size > 0) {
                webViewList.last().second.append(chunk)
                val contentRender = renderer.render(parser.parse(webViewList.last().second.toString()))
                webViewList.last().first.evaluateJavascript(
                    "document.body.innerHTML = `${escapeJsTemplate(contentRender)}`;" +
                            "    window.scrollTo({top: document.body.scrollHeight, behavior: 'smooth'});"
                ) {
                }
            }
        }

    }
    // 批量渲染入口
    fun renderMarkdown(markdown: String, spareField3: ArrayList<Pair<String, String>>? = null) {
        // 清空现有视图
        removeAllViews()
        // removeAllViews and clearing webViewList reset the displayed views only; buffer, buffer1,
        // jsQueue and inCodeBlock keep their values.
        webViewList.clear()
        // 使用正则表达式匹配代码块
        val matcher = codeBlockPattern.matcher(markdown)
        var lastEnd = 0

        // Example: Hi, a js fence containing x, then Bye yields a prose view for Hi, a js code
        // view holding x trimmed, and a prose view for the trailing text. Prose before the first
        // fence or after the last is added only when non-empty.
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()

            // 处理代码块前的普通内容
            if (start > lastEnd) {
                val normalContent = markdown.substring(lastEnd, start)
                addNormalMarkdownView(ensureTablePrecedingBlankLine(normalContent), spareField3)
            }

            // 提取语言和代码内容
            val language = matcher.group(2) ?: "text"
            val codeContent = matcher.group(3)?.trim() ?: ""

            // 创建代码块视图
            addCodeBlockView(language, codeContent, false)

            lastEnd = end
        }

        // 处理剩余的普通内容
        if (lastEnd < markdown.length) {
            val remainingContent = markdown.substring(lastEnd)
            addNormalMarkdownView(ensureTablePrecedingBlankLine(remainingContent), spareField3)
        }
    }

    /**
     * Lazily matches bold text (DOT_MATCHES_ALL lets it span lines) followed by one or more line
     * breaks, where the lookahead needs optional whitespace and a pipe next. The breaks become
     * exactly two newlines so commonmark sees a blank line and parses the table separately:
     * **Sales**, newline, | a | b | becomes **Sales**, two newlines, | a | b |.
     */
    fun formatMarkdownTables(markdown: String): String {
        // 匹配加粗文本后紧跟的表格（允许有空格或换行）
        val pattern = """(\*\*.*?\*\*)(\R+)(?=\s*\|)""".toRegex(RegexOption.DOT_MATCHES_ALL)

        // 替换为：加粗文本 + 两个换行符
        return markdown.replace(pattern) { matchResult ->
            val boldText = matchResult.groupValues[1]
            "$boldText\n\n"
        }

    }

    // 添加文本内容视图
    private fun addNormalMarkdownView(content: String, spareField3: ArrayList<Pair<String, String>>? = null) {
        // Builds a prose WebView: normalize spaces and literal backslash-n pairs, separate bold
        // headings from tables, rewrite /files/ paths to full URLs, render with commonmark, turn
        // every &amp; back into a bare &, and wrap in buildHtmlWrapper. The raw content, not the
        // processed text, is what goes into webViewList.
        WebView(context).apply {
            settings.initWebSettings()
            // JsBridge is exposed as Android, the object the wrapper's image click script calls
            // sendMessage on.
            addJavascriptInterface(JsBridge(context), "Android")
            this.layoutDirection = LAYOUT_DIRECTION_LTR
            val html = replaceImagePathWithUrl(formatMarkdownTables(content.replace("  ", "").replace("\\n\\n", "\n\n")))
            var contentRender = renderer.render(parser.parse(html))
            contentRender = contentRender.replace("&amp;","&")
            var htm = buildHtmlWrapper(contentRender)
            // Each spareField3 pair maps a /files/ path to replacement text: the full URL built
            // for that path, as in replaceImagePathWithUrl, is swapped for the pair's second value
            // throughout the page.
            if (spareField3?.isNotEmpty() == true) {
                for (v in spareField3) {
                    println("aaaaaa:${v.second.length}")
                    htm = htm.replace(serverAddress("ai", "https://dm.service.example/") + "dify${v.first}", v.second)
                }
            }
            loadDataWithBaseURL(null, htm, "text/html", "UTF-8", null)
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, dpToPx(8), 0, dpToPx(8))
            }
            // Any prose page finishing sets the shared isWebViewLoaded flag, which lets
            // processJsQueue flush.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    isWebViewLoaded = true // 标记加载完成
                }
            }
            setBackgroundColor(context.getColor(R.color.c_272727))
            setLayerType(LAYER_TYPE_HARDWARE, null)
            // The WebView is added as a child before its entry is appended, so child order and
            // webViewList order match.
            activeWebView = this // 保存当前活跃的WebView
            this@MarkdownHybridView.addView(this)
            webViewList.add(Pair(this, StringBuffer(content)))
        }
    }

    // WebView设置
    private fun WebSettings.initWebSettings() {
        // Applied only to prose WebViews; code and preview WebViews set just JavaScript, cache
        // mode and layout algorithm themselves. JavaScript must be on for the evaluateJavascript
        // updates and the wrapper scripts.
        javaScriptEnabled = true
        builtInZoomControls = false
        displayZoomControls = false
        setSupportZoom(true)
        cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK// 适当利用缓存
        domStorageEnabled = true
        useWideViewPort = false // 禁用宽视口，确保内容适应屏幕宽度
        loadWithOverviewMode = true // 缩放至屏幕大小
        layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING // 自适应文本
        blockNetworkLoads = false // 确保允许加载网络资源
        mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW // HTTP/HTTPS混合加载
        allowFileAccess = false // 禁止访问本地文件（按需启用）
        allowContentAccess = false // 禁止内容提供者访问
        databaseEnabled = false // 禁用数据库（按需启用）
        overScrollMode = OVER_SCROLL_NEVER // 禁用过度滚动效果
    }

    // 创建代码块视图（含HTML预览处理）
    private fun addCodeBlockView(language: String, content: String, isStream: Boolean) {
        // Children go in this order: button bar, then the hidden preview WebView for previewable
        // languages, then the code WebView; the container itself is a single child of this view.
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutDirection = View.LAYOUT_DIRECTION_LTR
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, dpToPx(0), 0, dpToPx(0))
            }
            setBackgroundColor(Color.WHITE)

        }
        // 1. 创建代码块WebView
        val codeWebView = createCodeWebView(language, content, isStream).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }

        // The code WebView becomes activeWebView, so processJsQueue's null check passes while a
        // block is open.
        activeWebView = codeWebView
        container.setBackgroundColor(ContextCompat.getColor(container.context, R.color.c_272727))
        // 2. 创建按钮（可预览的类型额外创建HTML预览WebView）
        if (language == "html" || language == "htm" || language.startsWith("vega") || language == "chart" || language == "custom-chart"
            || language.contains("plotly") || language.equals("mermaid", true) || language.equals("gantt", true)
        ) {
            // html, htm, chart and custom-chart match exactly, vega as a prefix, plotly anywhere
            // in the name, mermaid and gantt ignoring case; these get a preview WebView, hidden
            // until the html button is pressed, and a bar with all four buttons.
            AiRoundedHtmlWebView(container.context).apply {
                val settings = settings
                layoutDirection = LAYOUT_DIRECTION_LTR
                settings.javaScriptEnabled = true
                settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
                // Replaces the color background set above, so previewable blocks use the drawable
                // instead.
                container.background = ContextCompat.getDrawable(container.context, R.drawable.bg_tv_send_content1)
                visibility = GONE
                container.addView(createHtmlButtons(content, language, codeWebView, this))
                container.addView(this)
            }
        } else {
            // The code WebView is passed as createBlockButtons' htmlWebView argument and null as
            // webView, so its copy handler finds this block's entry through the code WebView.
            container.addView(createBlockButtons(content, language, null, codeWebView))
        }

        container.addView(codeWebView)
        // The stored source starts as the initial content; streaming appends to it while this
        // block is the last entry.
        webViewList.add(Pair(codeWebView, StringBuffer(content)))
        addView(container)
    }

    private fun createCodeWebView(lang: String, code: String, isStream: Boolean): WebView {
        return AiRoundedHtmlWebView(context).apply {
            val settings = getSettings()
            this.layoutDirection = LAYOUT_DIRECTION_LTR
            settings.javaScriptEnabled = true

            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING


            // Finished blocks of plaintext, markdown, text, think, report, table or
            // risk-assessment, and any block whose language starts with energy or logic, are
            // rendered as markdown inside JiexiGeshi.buildHtmlWrapperWhite. All others, including
            // streamed plaintext-like blocks, get JiexiGeshi.buildCodeHighlightHtml, the same
            // builder handleCodeBlockEnd reloads with.
            when {
                (!isStream && (lang == "plaintext" || lang == "markdown" || lang == "text" || lang == "think" || lang == "report" || lang == "table" || lang == "risk-assessment"))
                        || lang.startsWith("energy") || lang.startsWith("logic") -> {
                    var html = formatMarkdownTables(code.replace("  ", ""))
                    html = renderer.render(parser.parse(html))
                    html = JiexiGeshi.buildHtmlWrapperWhite(renderer.render(parser.parse(html)))
                    loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                }

                else -> {
                    // 裸HTML数据加载（使用自定义JS）
                    val html = JiexiGeshi.buildCodeHighlightHtml(lang, code)
                    loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)

                }
            }

        }
    }

    /**
     * 确保表格前有空行
     * @param markdown 待处理的Markdown文本
     * @return 处理后的Markdown文本
     */
    fun ensureTablePrecedingBlankLine(markdown: String): String {
        // Inserts one empty line before the first line of each table run when the preceding output
        // line is not blank, so commonmark does not read the table as paragraph text. Text, | a |
        // b |, |---|---| becomes Text, an empty line, | a | b |, |---|---|. lines() also splits on
        // CRLF, so joining with newline normalizes line endings.
        val lines = markdown.lines()
        val result = mutableListOf<String>()
        var inTable = false
        // 行遍历逻辑
        for (line in lines) {
            if (isTableLine(line)) {
                // 表格行处理
                if (!inTable) {
                    // 进入新表格：检查前方空行
                    if (result.isNotEmpty() && !result.last().isBlank()) {
                        result.add("")  // 插入空行
                    }
                    // Later rows of the same table skip the blank-line check until a non-table
                    // line ends the run.
                    inTable = true
                }
                result.add(line)
            } else {
                // 非表格行处理
                if (inTable) {
                    inTable = false // 退出表格
                }
                result.add(line)
            }
        }
        return result.joinToString("\n")
    }

    /**
     * 判断是否为表格行
     * 逻辑：去除首尾空格后，若以「|」开头和结尾，且共包含至少3个「|」
     */
    private fun isTableLine(line: String): Boolean {
        // After trimming, | a | b | (three pipes) counts as a table line but | a | (two pipes)
        // does not, so single-column tables get no blank line.
        val trimmed = line.trim()
        return trimmed.startsWith("|") &&
                trimmed.endsWith("|") &&
                trimmed.count { it == '|' } > 2
    }

    /**
     * Builds a vertical, centered layout with one borderless save-icon button that copies the
     * given content.
     */
    private fun createActionButtons1(content: String): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER // 按钮居中

            // 复制按钮：点击复制文本到剪贴板
            val shareButton = ImageButton(context).apply {
                setImageResource(android.R.drawable.ic_menu_save)
                background = null
                setOnClickListener { copyToClipboard(content) }
            }
            addView(shareButton)
        }
    }

    // 创建HTML按钮栏（图标按钮，适配截图样式）
    private fun createHtmlButtons(
        content: String,
        language: String,
        webView: WebView,
        htmlWebView: WebView
    ): LinearLayout {
        // All four buttons stay visible in this bar, unlike the one from createBlockButtons.
        val root = LayoutInflater.from(context).inflate(R.layout.item_ai_html_bts, null) as LinearLayout
        val languageTv = root.findViewById<TextView>(R.id.tv_language)
        val htmlBt = root.findViewById<ImageButton>(R.id.iv_html)
        val codeBt = root.findViewById<ImageButton>(R.id.iv_code)
        val copyBt = root.findViewById<ImageButton>(R.id.iv_copy)
        val fullscreenBt = root.findViewById<ImageButton>(R.id.iv_fullscreen)

        // Copies the block's current stored source, including anything streamed in after creation,
        // rather than the content argument.
        copyBt.setOnClickListener {
            webViewList.forEach {
                if (it.first == webView) {
                    // 当前WebView对应的原始内容
                    val fullHtml = it.second.toString()
                    copyToClipboard(fullHtml)
                }
            }
        }
        languageTv.text = language
        // 全屏按钮：生成HTML并跳转全屏
        fullscreenBt.setOnClickListener {
            // getHtmlContent converts the source for the language; the result goes to
            // AiLandSpaceWebActivity as the content extra.
            val html = getHtmlContent(language, webView, htmlWebView)
            val intent = Intent(context, AiLandSpaceWebActivity::class.java).apply {
                putExtra("content", html)
            }
            context.startActivity(intent)
        }
        // HTML按钮：生成HTML并显示预览
        htmlBt.setOnClickListener {
            // Each press rebuilds the preview from the current source and reloads it, then hides
            // the code view; the code button reverses the visibility.
            val html = getHtmlContent(language, webView, htmlWebView)
            // 显示HTML预览WebView
            htmlWebView.visibility = VISIBLE
            webView.visibility = GONE
            htmlWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        }

        // Code按钮：切换回代码块视图
        codeBt.setOnClickListener {
            // 显示代码块，隐藏HTML预览
            webView.visibility = VISIBLE
            htmlWebView.visibility = GONE
        }

        return root
    }

    /**
     * Looks up the code WebView's entry and converts its source with the JiexiGeshi maker for the
     * language, checked in this order: vega prefix, mermaid, gantt, chart, custom-chart (also a
     * Vega page), plotly anywhere in the name. html and htm match none, so their raw source is
     * returned as the page; a WebView with no entry yields an empty string.
     */
    fun getHtmlContent(language: String, codeWebView: WebView, htmlWebView: WebView): String {
        var html1 = ""
        webViewList.forEach {
            if (it.first == codeWebView) {
                // 当前WebView对应的原始内容
                html1 = it.second.toString()
                if (language.startsWith("vega")) {
                    html1 = JiexiGeshi.makeVegaHtml(it.second.toString())
                } else if (language.equals("mermaid", true)) {
                    html1 = JiexiGeshi.makeMermaid(it.second.toString())
                } else if (language.equals("gantt", true)) {
                    html1 = JiexiGeshi.makeGantt(it.second.toString())
                } else if (language == "chart") {
                    html1 = JiexiGeshi.makeChat(it.second.toString())
                } else if (language == "custom-chart") {
                    html1 = JiexiGeshi.makeVegaHtml(it.second.toString())
                } else if (language.contains("plotly")) {
                    html1 = JiexiGeshi.makePlotly(it.second.toString())
                }
                Log.e("ppppppp", html1)
            }
        }
        return html1
    }

    // 创建代码块按钮栏（仅显示复制按钮）
    private fun createBlockButtons(
        content: String,
        language: String,
        webView: WebView?,
        htmlWebView: WebView
    ): LinearLayout {
        val root = LayoutInflater.from(context).inflate(R.layout.item_ai_html_bts, null) as LinearLayout
        val languageTv = root.findViewById<TextView>(R.id.tv_language)
        val htmlBt = root.findViewById<ImageButton>(R.id.iv_html)
        val codeBt = root.findViewById<ImageButton>(R.id.iv_code)
        val copyBt = root.findViewById<ImageButton>(R.id.iv_copy)
        val fullscreenBt = root.findViewById<ImageButton>(R.id.iv_fullscreen)
        // Only the copy button is shown; the html and code handlers below are attached, but their
        // buttons stay hidden.
        htmlBt.visibility = View.GONE
        codeBt.visibility = View.GONE
        fullscreenBt.visibility = View.GONE
        // With the one call from addCodeBlockView, htmlWebView is the code WebView, so this copies
        // that block's stored source.
        copyBt.setOnClickListener {
            webViewList.forEach {
                if (it.first == htmlWebView) {
                    // 当前WebView对应的原始内容
                    val fullHtml = it.second.toString()
                    copyToClipboard(fullHtml)
                }
            }
        }
        languageTv.text = language
        // HTML按钮：加载HTML预览
        htmlBt.setOnClickListener {
            webViewList.forEach {
                if (it.first == htmlWebView) {
                    // 显示HTML预览，隐藏代码块
                    htmlWebView.visibility = VISIBLE
                    webView?.visibility = GONE
                    htmlWebView.loadDataWithBaseURL(null, it.second.toString(), "text/html", "UTF-8", null)
                }

            }
        }
        // Code按钮：切换回代码块视图
        codeBt.setOnClickListener {
            // 显示代码块，隐藏HTML预览
            webView?.visibility = VISIBLE
            htmlWebView.visibility = GONE
        }
        return root
    }

    // HTML包装方法
    private fun buildHtmlWrapper(content: String): String {
        // Produces a full page around the rendered HTML: dark text and table styles, plus a script
        // that on DOMContentLoaded attaches click handlers to the images present at that moment.
        // Clicking a loaded image sends Android.sendMessage its src, or, when the src is already a
        // data:image URL, the image redrawn through a canvas as a JPEG data URL at quality 0.8.
        // Images inserted later by processJsQueue's innerHTML rewrite get no handler, because that
        // event has already fired.
        return """
        <html>
            <head>
                <style>
                    body { 
                        font-family: -apple-system, sans-serif;
                        background-color: ${normalBackGroundColor};
                        color: #E7E7E6;
                        font-size:12px;
                    }
                     img {
                      max-width: 100%;
                      height: auto;
                      /* 可选：添加边框或内边距美化 */
                      border: none;
                      padding: 2px;
                    }
                    table {
                        font-size:12px;
                        border-collapse: collapse;
                        width: 100%;
                        margin: 15px 0;
                        box-shadow: 0 1px 3px rgba(255,255,255,0.1); 
                    }
                    th, td {
                        border: 1px solid #777; 
                        text-align: left;
                        padding: 8px; /* 添加内边距，让内容更舒适 */
                    }
                    th {
                        background-color: 	#000000; /* 使用更鲜艳的表头背景色 */
                        color: #FFFFFF; /* 表头文字颜色设为白色 */
                        font-weight: 600;
                    }
                    td {
                        color: #A5F1E9; /* 表格内容文字颜色 */
                    }
                    tr:nth-child(even) {
                        background-color: #333; 
                    }
                    tr:hover {
                        background-color: #555; /* 表格行悬停效果 */
                    }
                </style>
                <script>
                    // 检查Android接口是否存在
                    function isAndroidAvailable() {
                        return typeof Android !== 'undefined';
                    }

                    // 发送消息到Android
                    function sendMessageToAndroid() {
                        if (isAndroidAvailable()) {
                            // 调用Android接口的sendMessage方法，并传递字符串参数
                            Android.sendMessage("Hello from JavaScript!");
                            alert("消息已发送到Android");
                        } else {
                            alert("Android接口不可用");
                        }
                    }
                </script>
            </head>
            <body>
                $content
<script>
    // 等待DOM加载完成
    document.addEventListener('DOMContentLoaded', function() {
        // 获取所有img标签
        const images = document.querySelectorAll('img');
        
        // 为每个img添加点击事件监听器
        images.forEach(img => {
            img.addEventListener('click', function() {
                // 判断图片src是否为Base64格式
                const imageData = getImageData(this);
                if (imageData) {
                    // 调用Android接口传递数据
                    if (typeof Android !== 'undefined' && typeof Android.sendMessage === 'function') {
                        Android.sendMessage(imageData);
                        console.log('已发送数据到Android:', imageData.substring(0, 50) + '...'); // 只打印前50字符避免日志过长
                    } else {
                        console.error('Android接口不可用或方法不存在');
                    }
                }
            });
        });
    });

    /**
     * 根据图片src类型返回对应数据（Base64或链接）
     */
    function getImageData(imgElement) {
        // 检查参数有效性
        if (!imgElement || !(imgElement instanceof HTMLImageElement)) {
            console.error('getImageData: 参数必须是img元素');
            return null;
        }

        // 检查图片是否加载完成
        if (!imgElement.complete || imgElement.naturalWidth === 0) {
            console.error('getImageData: 图片尚未加载完成');
            return null;
        }

        const src = imgElement.src;

        // 判断src是否为Base64格式（以data:image开头）
        if (src.startsWith('data:image/')) {
            console.log('检测到Base64图片，使用Canvas转换');
            return convertImageToBase64(imgElement); // 使用Canvas转换
        } else {
            console.log('检测到链接图片，直接使用链接地址');
            return src; // 直接返回链接地址
        }
    }

    /**
     * 将图片转换为Base64（仅用于原src是Base64的情况）
     */
    function convertImageToBase64(imgElement, options = {}) {
        try {
            // 配置选项
            const { format = 'image/jpeg', quality = 0.8 } = options;
            
            // 创建Canvas元素
            const canvas = document.createElement('canvas');
            canvas.width = imgElement.naturalWidth;
            canvas.height = imgElement.naturalHeight;
            
            // 获取Canvas上下文
            const ctx = canvas.getContext('2d');
            
            // 处理跨域问题（针对可能的跨域Base64图片）
            if (imgElement.crossOrigin === 'anonymous') {
                canvas.crossOrigin = 'anonymous';
            }
            
            // 绘制图片
            ctx.drawImage(imgElement, 0, 0);
            
            // 转换为Base64
            return canvas.toDataURL(format, format === 'image/jpeg' ? quality : undefined);
        } catch (error) {
            console.error('convertImageToBase64: 转换失败', error);
            // 失败时降级返回原src（本身已是Base64）
            return imgElement.src;
        }
    }                    
</script>
            </body>
        </html>
    """.trimIndent()
    }

    // 辅助方法（复制文本、dp转px等）
    private fun copyToClipboard(text: String) {
        // Puts the text on the clipboard under the label CodeBlock and shows a short toast;
        // nothing happens when the clipboard service is unavailable.
        val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("CodeBlock", text))
            Toast.makeText(context, "文本已复制", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Truncates toward zero: 8 dp at density 2.75 gives 22 px.
     */
    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    /**
     * Stores the listener in webViewLoadListener, replacing any earlier one.
     */
    fun setOnWebViewLoadedListener(listener: (WebView) -> Unit) {
        webViewLoadListener = listener
    }
}
