/*
 * Stores and reads chat messages and base64 image records in a local SQLite database reached
 * through ChatDatabaseHelper. Each method opens a database from dbHelper, runs one query, insert,
 * update or delete, and closes it before returning, so no connection is held between calls.
 * Message rows are tagged with the constructor's userId on insert. Reads filter by a user id,
 * either the stored one or one passed in, and return rows newest first by msg_time. Update methods
 * find rows by spare_field_1 (and spare_field_2), log how many rows changed, and swallow errors
 * instead of throwing.
 */
package com.pelralia.taldania.ai.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.pelralia.taldania.ai.Message

class ChatRepository(context: Context, val userId:String) {

    /**
     * One helper serves the repository's whole lifetime; every method gets its database from here
     * and closes that database itself.
     */
    private val dbHelper = ChatDatabaseHelper(context)

    fun insertImage(key: String, base64: String) {
        val db = dbHelper.writableDatabase
        val values = ContentValues().apply {
            put("key", key)
            put("image_base64", base64)
        }
        // The row id returned by insert is discarded, so a caller cannot tell whether the image
        // row was stored.
        db.insert("image_records", null, values)
        db.close()
    }

    fun getImageByKey(key: String): String? {
        val db = dbHelper.readableDatabase
        val cursor: Cursor = db.query(
            "image_records",
            arrayOf("image_base64"),
            "key = ?",
            arrayOf(key),
            null, null, null
        )
        // result stays null when no row has the key; if several rows share the key, only the first
        // one the cursor yields is returned.
        var result: String? = null
        cursor.use {
            if (it.moveToFirst()) {
                result = it.getString(it.getColumnIndexOrThrow("image_base64"))
            }
        }
        db.close()
        return result
    }

    /**
     * Writes one chat_messages row owned by this repository's userId, not by any id on the
     * message. is_favorite becomes 1 or 0, and content and think are stored as their toString()
     * text.
     */
    fun insertMessage(message: Message) {
        val db: SQLiteDatabase = dbHelper.writableDatabase
        val values = ContentValues().apply {
            put("content", message.content.toString())
            put("think", message.think.toString())
            put("msg_time", message.msgTime)
            put("user_id", userId)
            put("is_favorite", if (message.isFavorite) 1 else 0)
            put("spare_field_1", message.spareField1)
            put("spare_field_2", message.spareField2)
            put("think_state", message.thinkState)
        }
        db.insert("chat_messages", null, values)
        db.close()
    }

    /**
     * Returns every row for this repository's userId, newest msg_time first, or an empty list when
     * there are none.
     */
    fun getAllMessages(): List<ChatMessage> {
        val db = dbHelper.readableDatabase
        val cursor: Cursor = db.query(
            "chat_messages", null,
            "user_id = ?",
            arrayOf(userId.toString()),
            null, null,
            "msg_time desc"
        )

        val messages = mutableListOf<ChatMessage>()
        cursor.use {
            // The cursor starts before the first row, so the loop visits each row once and exits
            // at once on an empty result.
            while (it.moveToNext()) {
                val id = it.getLong(it.getColumnIndexOrThrow("id"))
                val content = it.getString(it.getColumnIndexOrThrow("content"))
                val think = it.getString(it.getColumnIndexOrThrow("think"))
                val msgTime = it.getLong(it.getColumnIndexOrThrow("msg_time"))
                val isFavorite = it.getInt(it.getColumnIndexOrThrow("is_favorite")) == 1
                val spareField1 = it.getString(it.getColumnIndexOrThrow("spare_field_1"))
                val spareField2 = it.getString(it.getColumnIndexOrThrow("spare_field_2"))
                val thinkState = it.getInt(it.getColumnIndexOrThrow("think_state"))
                // Arguments are positional, so this order (id, think, content, msgTime,
                // isFavorite, spare fields, thinkState) must line up with the ChatMessage
                // constructor's parameters.
                messages.add(
                    ChatMessage(
                        id, think, content, msgTime,
                        isFavorite, spareField1, spareField2, thinkState
                    )
                )
            }
        }
        db.close()
        return messages
    }

    /**
     * Filters by the userId argument, which shadows the class property. It keeps at most 20 rows,
     * the newest ones, still in descending msg_time order.
     */
    fun getLatest20Messages(userId: String): List<ChatMessage> {
        val db = dbHelper.readableDatabase
        val cursor: Cursor = db.query(
            "chat_messages", null,
            "user_id = ?",
            arrayOf(userId.toString()),
            null, null,
            "msg_time desc",
            "20" // 限制返回前20条数据
        )

        val messages = mutableListOf<ChatMessage>()
        cursor.use {
            while (it.moveToNext()) {
                val id = it.getLong(it.getColumnIndexOrThrow("id"))
                val content = it.getString(it.getColumnIndexOrThrow("content"))
                val think = it.getString(it.getColumnIndexOrThrow("think"))
                val msgTime = it.getLong(it.getColumnIndexOrThrow("msg_time"))
                val isFavorite = it.getInt(it.getColumnIndexOrThrow("is_favorite")) == 1
                val spareField1 = it.getString(it.getColumnIndexOrThrow("spare_field_1"))
                val spareField2 = it.getString(it.getColumnIndexOrThrow("spare_field_2"))
                val thinkState = it.getInt(it.getColumnIndexOrThrow("think_state"))
                messages.add(
                    ChatMessage(
                        id, think, content, msgTime,
                        isFavorite, spareField1, spareField2, thinkState
                    )
                )
            }
        }
        db.close()
        return messages
    }

    /**
     * Same query capped at one row, so the list holds only the newest message for the given user,
     * or is empty.
     */
    fun getLatest1Messages(userId: String): List<ChatMessage> {
        val db = dbHelper.readableDatabase
        val cursor: Cursor = db.query(
            "chat_messages", null,
            "user_id = ?",
            arrayOf(userId.toString()),
            null, null,
            "msg_time desc",
            "1" // 限制返回前1条数据
        )

        val messages = mutableListOf<ChatMessage>()
        cursor.use {
            while (it.moveToNext()) {
                val id = it.getLong(it.getColumnIndexOrThrow("id"))
                val content = it.getString(it.getColumnIndexOrThrow("content"))
                val think = it.getString(it.getColumnIndexOrThrow("think"))
                val msgTime = it.getLong(it.getColumnIndexOrThrow("msg_time"))
                val isFavorite = it.getInt(it.getColumnIndexOrThrow("is_favorite")) == 1
                val spareField1 = it.getString(it.getColumnIndexOrThrow("spare_field_1"))
                val spareField2 = it.getString(it.getColumnIndexOrThrow("spare_field_2"))
                val thinkState = it.getInt(it.getColumnIndexOrThrow("think_state"))
                messages.add(
                    ChatMessage(
                        id, think, content, msgTime,
                        isFavorite, spareField1, spareField2, thinkState
                    )
                )
            }
        }
        db.close()
        return messages
    }

    /**
     * Sets is_favorite on every row whose spare_field_1 matches, for any user_id. The flag is
     * written into the SQL text as 1 or 0, while the match value is bound as a parameter.
     */
    fun updateIsFavoriteById(spareField1Value: String, isFavorite: Boolean) {
        val db = dbHelper.writableDatabase
        // 使用占位符绑定参数
        val sql = "UPDATE chat_messages SET is_favorite = ${
            if (isFavorite) 1 else 0
        } WHERE spare_field_1 = ?"
        // 打印即将执行的 SQL 语句
        Log.d("ChatRepository", "Executing SQL: $sql")
        try {

            // 执行 SQL 语句
            db.execSQL(sql, arrayOf<Any>(spareField1Value))
            // 获取受影响的行数
            val rowsAffected = db.rawQuery("SELECT changes()", null)
            // changes() reports the rows modified by the most recent statement on this connection,
            // here the UPDATE just run. For example, two matching rows give 2 and a debug log, and
            // zero gives the error log.
            if (rowsAffected.moveToFirst()) {
                val affectedRows = rowsAffected.getInt(0)
                if (affectedRows > 0) {
                    Log.d("ChatRepository", "updateIsFavoriteById success, affected rows: $affectedRows")
                } else {
                    Log.e("ChatRepository", "updateIsFavoriteById failed, no rows affected.")
                }
            }
            rowsAffected.close()
        } catch (e: Exception) {
            // Failures are only logged, so the caller gets no exception or result; finally closes
            // the database either way.
            Log.e("ChatRepository", "Error executing SQL: $sql", e)
        } finally {
            db.close()
        }
    }

    /**
     * Replaces content on rows whose spare_field_1 equals spareField1Value and whose spare_field_2
     * equals the decimal text of id, so id 42 matches spare_field_2 "42". user_id is not checked.
     */
    fun updateContentById(id: Long,spareField1Value: String, content: String) {
        val db = dbHelper.writableDatabase
        // 使用占位符绑定参数
        val sql = "UPDATE chat_messages SET content = ? WHERE spare_field_1 = ? and spare_field_2 = ?"
        // 打印即将执行的 SQL 语句
        Log.d("ChatRepository", "Executing SQL: $sql")
        try {
            // 执行 SQL 语句
            db.execSQL(sql, arrayOf<Any>(content, spareField1Value, id.toString()))
            // 获取受影响的行数
            val rowsAffected = db.rawQuery("SELECT changes()", null)
            // The row count is read the same way as in updateIsFavoriteById; no match is logged,
            // not thrown.
            if (rowsAffected.moveToFirst()) {
                val affectedRows = rowsAffected.getInt(0)
                if (affectedRows > 0) {
                    Log.d("ChatRepository", "updateIsFavoriteById success, affected rows: $affectedRows")
                } else {
                    Log.e("ChatRepository", "updateIsFavoriteById failed, no rows affected.")
                }
            }
            rowsAffected.close()
        } catch (e: Exception) {
            Log.e("ChatRepository", "Error executing SQL: $sql", e)
        } finally {
            db.close()
        }
    }

    /**
     * Uses the user_id argument rather than the stored userId and returns only rows with
     * is_favorite = 1, newest first.
     */
    fun getFavoriteMessages(user_id: String): List<ChatMessage> {
        val db = dbHelper.readableDatabase
        val cursor: Cursor = db.query(
            "chat_messages",
            null,
            "user_id = ? AND is_favorite = 1",
            arrayOf(user_id.toString()),
            null, null,
            "msg_time desc"
        )

        val messages = mutableListOf<ChatMessage>()
        cursor.use {
            while (it.moveToNext()) {
                val id = it.getLong(it.getColumnIndexOrThrow("id"))
                val content = it.getString(it.getColumnIndexOrThrow("content"))
                val think = it.getString(it.getColumnIndexOrThrow("think"))
                val msgTime = it.getLong(it.getColumnIndexOrThrow("msg_time"))
                val isFavorite = it.getInt(it.getColumnIndexOrThrow("is_favorite")) == 1
                val spareField1 = it.getString(it.getColumnIndexOrThrow("spare_field_1"))
                val spareField2 = it.getString(it.getColumnIndexOrThrow("spare_field_2"))
                val thinkState = it.getInt(it.getColumnIndexOrThrow("think_state"))
                messages.add(
                    ChatMessage(
                        id, think, content, msgTime,
                        isFavorite, spareField1, spareField2, thinkState
                    )
                )
            }
        }
        db.close()
        return messages
    }

    /**
     * Deletion is limited to this repository's userId, so rows of other users with the same
     * spare_field_1 stay.
     */
    fun deleteBySpareField1(spareField1Value: String) {
        val db = dbHelper.writableDatabase
        db.delete(
            "chat_messages",
            "user_id = ? AND spare_field_1 = ?",
            arrayOf(userId.toString(), spareField1Value)
        )
        db.close()
    }

    /**
     * With no where clause, this removes every chat_messages row for all user ids and leaves
     * image_records untouched.
     */
    fun clearAllMessages() {
        val db = dbHelper.writableDatabase
        db.delete("chat_messages", null, null)
        db.close()
    }
}
