package app.database.migration

import migration.SchemaMigration
import sql.SqlDatabase

class Migration68To69 : SchemaMigration(68, 69) {
    override fun migrate(db: SqlDatabase) {
        // Nullable, so existing templates read NULL.
        db.execute("ALTER TABLE Template ADD COLUMN roles TEXT")
    }
}
