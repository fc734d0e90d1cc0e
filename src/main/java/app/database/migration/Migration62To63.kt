package app.database.migration

import migration.SchemaMigration
import sql.SqlDatabase

class Migration62To63 : SchemaMigration(62, 63) {
    override fun migrate(db: SqlDatabase) {
        // Existing templates get an empty string, because the column is NOT NULL.
        db.execute("ALTER TABLE Template ADD COLUMN promptRelatedConnectionGuids TEXT NOT NULL DEFAULT ''")
    }
}
