package app.database.migration

import migration.SchemaMigration
import sql.SqlDatabase

class Migration55To56 : SchemaMigration(55, 56) {
    override fun migrate(db: SqlDatabase) {
        // Nullable column, so existing rows read NULL until set.
        db.execute("ALTER TABLE Participant ADD COLUMN lastRead TEXT")
    }
}
