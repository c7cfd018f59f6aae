package com.pelralia.taldania.ai

import java.util.ArrayList

/**
 * 消息数据类
 *
 *  @param content 消息内容
 *  @param msgTime 消息发送时间
 *  @param think 思考内容
 *  @param thinkState 思考状态：0-初始化，1-思考中，2-思考完成（服务器已结束思考），3-思考完成且隐藏
 *  @param isThinkVisible 思考内容是否可见
 *  @param isGjlVisible 是否展示光脚丫
 *  @param isContentVisible 消息内容是否可见
 *  @param id 消息ID
 *  @param isFavorite 是否收藏
 *  @param spareField1 备用字段1
 *  @param spareField2 备用字段2
 *  @param spareField3 备用字段3
 */
class Message (
    val content: ObservableStringBuffer,//消息内容
    val msgTime: Long,//消息发送时间
    val think: ObservableStringBuffer,//思考内容
    var thinkState: Int = 0, //思考状态：0，初始话，1，思考中，2思考完成(此时是服务器端表示思考完成)，3思考完成(前端已结束思考)
    var isThinkVisible: Boolean,//思考内容是否可见
    var isGjlVisible: Boolean = false,//是否展示光脚丫
    var isContentVisible: Boolean = true,//消息内容是否可见
    val id: Long=System.currentTimeMillis(),//消息id
    var isFavorite: Boolean = false,//是否收藏
    val spareField1: String = "",//备用字段1
    var spareField2: String = "",//备用字段2
    var spareField3: ArrayList<Pair<String,String>>? = null, // 备用字段3，Pair为<健值对>
)
