/*
 * An empty Room migration that lets upgrades pass through version 75 without failing for a missing
 * step.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 75 to 76: a version step without a table change of its own.
 */
class Migration75To76 : Migration(75, 76) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
