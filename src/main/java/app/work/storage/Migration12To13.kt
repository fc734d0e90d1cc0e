/*
 * Room migration from schema 12 to 13 that changes data, not structure. Rows with a NULL required
 * network type get 0, and rows with NULL content URI triggers get a blob literal.
 */
package app.work.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Backfills nullable work-spec constraint columns with non-null defaults.
 */
object Migration12To13 : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("UPDATE workspec SET required_network_type = 0 WHERE required_network_type IS NULL ")
        database.execSQL("UPDATE workspec SET content_uri_triggers = x\'\' WHERE content_uri_triggers is NULL")
    }
}
