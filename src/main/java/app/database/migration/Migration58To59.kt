package app.database.migration

import migration.SchemaMigration
import sql.SqlDatabase

class Migration58To59 : SchemaMigration(58, 59) {
    override fun migrate(db: SqlDatabase) {
        // Nullable, so existing attachments read NULL.
        db.execute("ALTER TABLE Attachment ADD COLUMN signingMode TEXT")
    }
}
