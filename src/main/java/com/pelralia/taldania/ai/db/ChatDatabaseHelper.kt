/*
 * Opens chat.db at schema version 2, creating the message table, the image table and the image key
 * index on first open.
 */
package com.pelralia.taldania.ai.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class ChatDatabaseHelper(context: Context) :
    SQLiteOpenHelper(context, "chat.db", null, 2) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE_SQL)
        db.execSQL(CREATE_IMAGE_TABLE_SQL)
        db.execSQL(CREATE_KEY_INDEX_SQL)
    }

    /**
     * Any version change drops both tables and rebuilds them, so all stored messages and images
     * are lost.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS chat_messages")
        db.execSQL("DROP TABLE IF EXISTS image_records")
        onCreate(db)
    }
}
