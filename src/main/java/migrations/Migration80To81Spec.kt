package migrations

import androidx.room.RenameColumn
import androidx.room.migration.AutoMigrationSpec

/**
 * Spec of the 80 to 81 step: DocumentVersion's documentName column is now documentTitle.
 */
@RenameColumn(tableName = "DocumentVersion", fromColumnName = "documentName", toColumnName = "documentTitle")
class Migration80To81Spec : AutoMigrationSpec
