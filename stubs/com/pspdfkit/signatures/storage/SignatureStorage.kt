// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: stored signatures,
// kept in a SQLite database of the given name, with only the members the app's code calls.
package com.pspdfkit.signatures.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

interface SignatureStorage {
    fun clear()
}

class DatabaseSignatureStorage private constructor(context: Context, name: String) : SignatureStorage {
    private val helper = object : SQLiteOpenHelper(context, name, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE signatures (id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT NOT NULL)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    override fun clear() {
        helper.writableDatabase.delete("signatures", null, null)
    }

    companion object {
        @JvmStatic
        fun withName(context: Context, name: String) = DatabaseSignatureStorage(context, name)
    }
}
