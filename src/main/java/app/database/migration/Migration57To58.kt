package app.database.migration

import migration.SchemaMigration
import sql.SqlDatabase

class Migration57To58 : SchemaMigration(57, 58) {
    override fun migrate(db: SqlDatabase) {
        // Nullable, so existing prompts read NULL.
        db.execute("ALTER TABLE Prompt ADD COLUMN temporaryIconStatus TEXT")
    }
}
