package app.database.migration

import migration.SchemaMigration
import sql.SqlDatabase

class Migration64To65 : SchemaMigration(64, 65) {
    override fun migrate(db: SqlDatabase) {
        // Nullable with default 0, so existing rows read 0 and later inserts may still store NULL.
        db.execute("ALTER TABLE Prompt ADD COLUMN pause_canEdit INTEGER DEFAULT 0")
    }
}
