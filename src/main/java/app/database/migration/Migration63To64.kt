package app.database.migration

import migration.SchemaMigration
import sql.SqlDatabase

class Migration63To64 : SchemaMigration(63, 64) {
    override fun migrate(db: SqlDatabase) {
        // Existing document versions start unlocked (0).
        db.execute("ALTER TABLE DocumentVersion ADD COLUMN isLocked INTEGER NOT NULL DEFAULT 0")
    }
}
