package com.pelralia.taldania.ai.jiexi

import org.json.JSONObject

object JiexiGeshi {

    /**
     * Puts the gantt keyword in front of the content, so the caller supplies only the chart body.
     * The content is escaped so that <, > or & in it cannot open tags. mermaid.initialize only
     * sets options, and mermaid.init() then renders every element with class mermaid.
     */
    fun makeGantt(content:String): String {

        // trimIndent runs after interpolation. If the content spans several lines and a later line
        // starts at column 0, the common indent drops to zero and the template keeps its leading
        // spaces.
        val html = """
            <!DOCTYPE html>
            <html>
            <head>
                <!-- 使用有效CDN -->
             <script src="file:///android_asset/mermaid.min.js"></script>
            </head>
            <body>
                <!-- 直接包裹原始内容（仅需修改三处） -->
                <pre class="mermaid">
                gantt
                    ${htmlEscape(content)}
                </pre>

                <script>
                    // 极简初始化配置
                    mermaid.initialize({ 
                        startOnLoad:true,
                        securityLevel:'antiscript' 
                    });
                    mermaid.init()
                </script>
            </body>
            </html>
        """.trimIndent()
        return html
    }
    /**
     * Works like makeGantt but adds no keyword, so the content must begin with its own mermaid
     * diagram type.
     */
    fun makeMermaid(content:String): String {
        val html = """
            <!DOCTYPE html>
            <html>
            <head>
             <script src="file:///android_asset/mermaid.min.js"></script>
            </head>
            <body>
                <!-- 直接包裹原始内容（仅需修改三处） -->
                <pre class="mermaid">
                    ${htmlEscape(content)}
                </pre>

                <script>
                    // 极简初始化配置
                    mermaid.initialize({ 
                        startOnLoad:true,
                        securityLevel:'antiscript' 
                    });
                    mermaid.init()
                </script>
            </body>
            </html>
        """.trimIndent()
        return html
    }
    /**
     * The content must be a whole Chart.js config object, such as {"type":"line","data":{...}}. It
     * is pasted in as a JavaScript literal, so it is evaluated as code rather than parsed as JSON.
     * Drawing waits for DOMContentLoaded so that the canvas exists.
     */
    fun makeChat(content:String): String {
        val json=scriptEscape(content)
        val html = """
           <!DOCTYPE html>
           <html>
           <head>
               <meta name="viewport" content="width=device-width, initial-scale=1.0">
               <!-- 引入 Chart.js 库  <script src="file:///android_asset/chart.js"></script> -->
               <script src="https://cdn.jsdelivr.net/npm/chart.js@4.4.3"></script>
               <style>
                   body { margin: 0; padding: 0px; }
                   canvas { max-width: 1200px; margin: 0 auto; display: block; }
               </style>
           </head>
           <body>
               <!-- 图表容器 -->
               <canvas id="voltageChart"></canvas>

               <script>
                   // 图表配置数据（直接使用你的 JSON 数据）
                   const chartConfig = $json;

                   // 初始化图表
                   document.addEventListener("DOMContentLoaded", () => {
                       const canvas = document.getElementById("voltageChart");
                       if (canvas) {
                           // 注意：Chart.js 的注释插件需要单独引入，此处先检查是否已加载（示例中使用 CDN 直接引入完整版本）
                           new Chart(canvas, chartConfig);
                       }
                   });
               </script>
           </body>
           </html>
        """.trimIndent()
        return html
    }

    /**
     * The content must be an object with data and layout keys, which go straight to
     * Plotly.newPlot. The script sits after the container div, so it can run at once without
     * waiting for DOMContentLoaded.
     */
    fun makePlotly(content:String): String {
        val json=scriptEscape(content)
    val html = """
       <!DOCTYPE html>
       <html>
       <head>
           <meta charset="UTF-8">
           <meta name="viewport" content="width=device-width, initial-scale=1.0">
           <!-- 引入 Plotly.js 库（CDN 版本，无需安装） -->
          <script src="file:///android_asset/plotly-latest.min.js"></script>
           <style>
               body { margin: 0;  font-family: Arial, sans-serif; }
               #plot-container { width: 100%;height:100%; max-height: 100vh; margin: 0 auto; }
           </style>
       </head>
       <body>
           <!-- 图表容器 -->
           <div id="plot-container"></div>

           <script>
               // 你的 Plotly 配置数据
               const plotConfig = $json;

               // 初始化图表
               Plotly.newPlot(
                   "plot-container", // 容器 ID
                   plotConfig.data, // 数据部分
                   plotConfig.layout, // 布局部分
                   { responsive: true } // 可选配置：响应式布局
               );
           </script>
       </body>
       </html>
        """.trimIndent()
        return html
    }
    /**
     * When the content parses as a JSON object, its width is dropped and, if it has no autosize,
     * an autosize of type fit that contains padding is added. For example,
     * {"width":400,"mark":"bar"} loses width and gains autosize. The page then sets width from the
     * chart container's measured width. Text that is not a JSON object, such as an array or
     * invalid JSON, passes through unchanged.
     */
    fun makeVegaHtml(content:String): String {
        var json=content
        try{
            val origin = JSONObject(content)
            origin.remove("width")
            if (!origin.has("autosize")) {
                val autosize = JSONObject()
                autosize.put("type", "fit")
                autosize.put("contains", "padding")
                origin.put("autosize", autosize)
            }
            json= origin.toString()
        }catch (e:Exception){

        }
        // Escaping comes after the JSON rewrite, so the output of toString is what gets protected
        // inside the script block.
        json = scriptEscape(json)
        val html = """
        <!DOCTYPE html>
        <html>
        <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0">
            <script src="file:///android_asset/vega5.js"></script>
            <script src="file:///android_asset/vega5-lite.js"></script>
            <script src="file:///android_asset/vegeembed6.js"></script>
            <style>
                body { margin:0; padding:0; width:100%;height:100%; }
                #chart { width:100%; height:100%; }
            </style>
        </head>
        <body>
            <div id="chart"></div>
            <script>
                // 等待DOM加载完成
                document.addEventListener('DOMContentLoaded', function() {
                    // 获取容器宽度
                    const containerWidth = document.getElementById('chart').getBoundingClientRect().width;
                    
                    // 解析Vega配置
                    const vegaSpec = $json;
                    
                    // 动态设置宽度
                    vegaSpec.width = containerWidth;
                    
                    // 渲染图表
                    vegaEmbed("#chart", vegaSpec, {
                        autosize: { type: "fit" }
                    }).catch(console.error);
                });
            </script>
        </body>
        </html>
    """.trimIndent()
        return html
    }
    /**
     * The content is inserted as raw markup, not escaped, so HTML tags in it render. The styles
     * give a white page with 12px text, a black table header, grey borders and a grey tint on even
     * rows.
     */
    fun buildHtmlWrapperWhite(content: String) = """
        <html>
            <head>
                <style>
                    body { 
                        font-family: -apple-system, sans-serif;
                        background-color: #ffffff;
                        color: #000000;
                        font-size:12px;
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
                        color: #000000; /* 表格内容文字颜色 */
                    }
                    tr:nth-child(even) {
                        background-color: #f2f2f2; 
                    }
                    tr:hover {
                        background-color: #e0e0e0; /* 表格行悬停效果 */
                    }
                </style>
            </head>
            <body>
            $content
            </body>
        </html>
    """.trimIndent()
    /**
     * The code is escaped, but lang goes into the class attribute as given. highlight.js picks its
     * grammar from that language- class.
     */
    fun buildCodeHighlightHtml(lang: String, code: String): String {
        return """
        <html>
            <head>
                <!-- 引入代码高亮主题的 CSS 文件 -->
                <link rel="stylesheet" href="file:///android_asset/github.min.css">
                <!-- 引入代码高亮的 JavaScript 文件 -->
                <script src="file:///android_asset/highlight.min.js"></script>
                <!-- 调用代码高亮函数 -->
                <script>hljs.highlightAll();</script>
                <style>
                    pre {
                        border-radius: 8px;
                        background: #cccccc;
                        overflow-x: auto;
                        font-size: 10px;
                    }
                    code.hljs {
                        font-family: 'JetBrains Mono', monospace;
                        line-height: 1.5;
                    }
                </style>
            </head>
            <body>
                <!-- 显示代码块 -->
                <pre><code class="language-$lang">${htmlEscape(code)}</code></pre>
            </body>
        </html>
        """.trimIndent()
    }

    /**
     * The & replace must run first, or the &lt; made by the next step would turn into &amp;lt;.
     * For example, <b>& becomes &lt;b&gt;&amp;. Quotes are left as they are, so the result fits
     * element text, not attribute values.
     */
    private fun htmlEscape(text: String): String {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
    }

    /**
     * The HTML parser ends a script element at </script no matter what JavaScript surrounds it.
     * Turning </ into <\/ stops that, and inside a JavaScript string \/ still reads as /. For
     * example, </script> becomes <\/script>. <!-- is split the same way.
     */
    private fun scriptEscape(text: String): String {
        return text.replace("</", "<\\/").replace("<!--", "<\\!--")
    }


}
