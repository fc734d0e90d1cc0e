/*
 * Room migration 58 to 59 that adds a nullable signingMode column to Attachment, left null on
 * existing rows.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration58To59 : Migration(58, 59) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE Attachment ADD COLUMN signingMode TEXT")
    }
}
