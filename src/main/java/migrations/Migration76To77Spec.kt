package migrations

import androidx.room.migration.AutoMigrationSpec

/**
 * Spec of the 76 to 77 step: Project and ProjectPromptAssociation are rebuilt, keeping only the
 * columns their entities still declare.
 */
class Migration76To77Spec : AutoMigrationSpec
