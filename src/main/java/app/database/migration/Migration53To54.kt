/*
 * Room migration from schema 53 to 54 that adds the RelatedConnection table, linking connections
 * to prompts.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration53To54 : Migration(53, 54) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `RelatedConnection` (\n    `connectionGuid` TEXT NOT NULL,\n    `promptGuid` TEXT NOT NULL,\n    PRIMARY KEY(`connectionGuid`, `promptGuid`),\n    FOREIGN KEY(`promptGuid`) REFERENCES `Prompt`(`guid`) ON UPDATE NO ACTION ON DELETE CASCADE\n)")
        // Indexes the foreign-key column, so cascading deletes from Prompt can find matching rows
        // without a full table scan.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_RelatedConnection_promptGuid` ON `RelatedConnection` (`promptGuid`)")
    }
}
