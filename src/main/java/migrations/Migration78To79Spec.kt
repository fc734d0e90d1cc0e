package migrations

import androidx.room.DeleteTable
import androidx.room.migration.AutoMigrationSpec

/**
 * Spec of the 78 to 79 step: the ConnectionProject table is gone.
 */
@DeleteTable(tableName = "ConnectionProject")
class Migration78To79Spec : AutoMigrationSpec
