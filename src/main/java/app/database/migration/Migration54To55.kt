package app.database.migration

import migration.SchemaMigration
import sql.SqlDatabase

class Migration54To55 : SchemaMigration(54, 55) {
    override fun migrate(db: SqlDatabase) {
        // Existing profiles get 0 (disabled), because NOT NULL on an added column needs a default.
        db.execute("ALTER TABLE Profile ADD COLUMN isAccountBrandingEnabled INTEGER NOT NULL DEFAULT 0")
    }
}
