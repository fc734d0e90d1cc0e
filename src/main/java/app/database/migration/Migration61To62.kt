package app.database.migration

import migration.SchemaMigration
import sql.SqlDatabase

class Migration61To62 : SchemaMigration(61, 62) {
    override fun migrate(db: SqlDatabase) {
        // ViewOrderEntry rows are not carried over; ViewOrder starts empty.
        db.execute("DROP TABLE ViewOrderEntry")
        db.execute("CREATE TABLE IF NOT EXISTS `ViewOrder` (\n    `viewId` TEXT NOT NULL,\n    `order` TEXT NOT NULL,\n    PRIMARY KEY(`viewId`)\n)")
    }
}
