/*
 * Upgrades the Room schema from version 76 to 77 by running a fixed sequence of SQL statements on
 * the given database. Three new tables are created first, each guarded by IF NOT EXISTS. Then
 * ProjectPromptAssociation and Project are each rebuilt: a `_new_` table is created, the rows are
 * copied across, the old table is dropped and the copy is renamed into its place.
 */
package app.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import migrations.Migration76To77Spec;

/**
 * Migration from version 76 to version 77.
 *
 * The migration creates the tables `ProjectConnectionRelation`, `ProjectProperty` and
 * `ProjectPropertyValue` and rebuilds the tables `ProjectPromptAssociation` and `Project`.
 */
public final class Migration76To77 extends Migration {
    public final Migration76To77Spec helper = new Migration76To77Spec();

    /**
     * Registers the start and end schema versions that Room matches when it picks which migrations
     * to run on upgrade.
     */
    public Migration76To77() {
        super(76, 77);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // The composite primary key lets a given project and connection pair be stored only once,
        // and the two single-column indexes serve lookups from either side.
        database.execSQL("CREATE TABLE IF NOT EXISTS `ProjectConnectionRelation` (`projectGuid` TEXT NOT NULL, `connectionGuid` TEXT NOT NULL, PRIMARY KEY(`projectGuid`, `connectionGuid`))");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_ProjectConnectionRelation_projectGuid` ON `ProjectConnectionRelation` (`projectGuid`)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_ProjectConnectionRelation_connectionGuid` ON `ProjectConnectionRelation` (`connectionGuid`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `ProjectProperty` (`guid` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`guid`))");

        database.execSQL("CREATE TABLE IF NOT EXISTS `ProjectPropertyValue` (`projectGuid` TEXT NOT NULL, `propertyGuid` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`projectGuid`, `propertyGuid`))");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_ProjectPropertyValue_projectGuid` ON `ProjectPropertyValue` (`projectGuid`)");
        // SQLite cannot change a table's key definition in place, so the table is rebuilt. The
        // copy on the next line must run before the drop, and the rename must follow the drop or
        // the name would still be taken.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_ProjectPromptAssociation` (`projectGuid` TEXT NOT NULL, `promptGuid` TEXT NOT NULL, PRIMARY KEY(`projectGuid`, `promptGuid`))");
        database.execSQL("INSERT INTO `_new_ProjectPromptAssociation` (`projectGuid`,`promptGuid`) SELECT `projectGuid`,`promptGuid` FROM `ProjectPromptAssociation`");
        database.execSQL("DROP TABLE `ProjectPromptAssociation`");
        database.execSQL("ALTER TABLE `_new_ProjectPromptAssociation` RENAME TO `ProjectPromptAssociation`");
        // Dropping the old table also removed its indexes, so they are created again on the
        // renamed table.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_ProjectPromptAssociation_projectGuid` ON `ProjectPromptAssociation` (`projectGuid`)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_ProjectPromptAssociation_promptGuid` ON `ProjectPromptAssociation` (`promptGuid`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_Project` (`guid` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `isArchived` INTEGER NOT NULL, `isCancelled` INTEGER NOT NULL, `createdBy` TEXT NOT NULL, `createdAt` TEXT NOT NULL, PRIMARY KEY(`guid`))");
        // Only these seven columns are copied, so any other column the old Project table had is
        // not carried into the new one.
        database.execSQL("INSERT INTO `_new_Project` (`guid`,`name`,`description`,`isArchived`,`isCancelled`,`createdBy`,`createdAt`) SELECT `guid`,`name`,`description`,`isArchived`,`isCancelled`,`createdBy`,`createdAt` FROM `Project`");
        database.execSQL("DROP TABLE `Project`");
        database.execSQL("ALTER TABLE `_new_Project` RENAME TO `Project`");

        helper.getClass();
    }
}
