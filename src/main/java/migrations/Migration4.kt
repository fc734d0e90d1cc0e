/*
 * An empty Room migration that lets upgrades pass through version 73 without failing for a missing
 * step.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 73 to 74: a version step without a table change of its own.
 */
class Migration4 : Migration(73, 74) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
