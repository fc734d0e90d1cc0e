/*
 * Room migration 68 to 69 that adds a nullable roles text column to Template.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration68To69 : Migration(68, 69) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE Template ADD COLUMN roles TEXT")
    }
}
