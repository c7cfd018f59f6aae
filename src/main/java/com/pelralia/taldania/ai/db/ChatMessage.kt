/*
 * Holds the chat message row model and the SQL that ChatDatabaseHelper runs to create the message
 * and image tables.
 */
package com.pelralia.taldania.ai.db

data class ChatMessage(
    val id: Long? = null,  // SQLite自增主键
    val think: String,
    val content: String,            // 模型输出
    val msgTime: Long,              // 聊天时间
    val isFavorite: Boolean,        // 是否收藏（0或1）
    val spareField1: String,        // 备用字段1
    val spareField2: String,        // 备用字段2
    val thinkState: Int
)
const val TABLE_NAME = "chat_messages"
/**
 * is_favorite holds the Boolean as 0 or 1 and defaults to 0. user_id has no matching field in
 * ChatMessage.
 */
val CREATE_TABLE_SQL = """
    CREATE TABLE $TABLE_NAME (
        id INTEGER PRIMARY KEY AUTOINCREMENT,
        content TEXT,
        think TEXT,
        msg_time INTEGER NOT NULL,
        user_id TEXT,
        is_favorite INTEGER NOT NULL DEFAULT 0, -- 是否收藏，0 表示否，1 表示是
        spare_field_1 TEXT, -- 备用字段1
        spare_field_2 TEXT, -- 备用字段2
        think_state TEXT
    )
"""

const val IMAGE_TABLE_NAME = "image_records"

/**
 * Each Base64 image is stored under a unique key, so inserting a second row with the same key
 * fails as a primary key conflict.
 */
val CREATE_IMAGE_TABLE_SQL = """
    CREATE TABLE $IMAGE_TABLE_NAME (
        key TEXT PRIMARY KEY,  -- 使用 key 作为主键（唯一且非空）
        image_base64 TEXT NOT NULL
    )
"""

val CREATE_KEY_INDEX_SQL = "CREATE INDEX idx_image_key ON $IMAGE_TABLE_NAME(key)"
