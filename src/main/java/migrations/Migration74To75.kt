/*
 * An empty Room migration that lets upgrades pass through version 74 without failing for a missing
 * step.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 74 to 75: a version step without a table change of its own.
 */
class Migration74To75 : Migration(74, 75) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
