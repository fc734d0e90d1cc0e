/*
 * Room migration 61 to 62 that replaces ViewOrderEntry with ViewOrder, one order text per viewId;
 * old entries are not copied.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration61To62 : Migration(61, 62) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE ViewOrderEntry")
        db.execSQL("CREATE TABLE IF NOT EXISTS `ViewOrder` (\n    `viewId` TEXT NOT NULL,\n    `order` TEXT NOT NULL,\n    PRIMARY KEY(`viewId`)\n)")
    }
}
