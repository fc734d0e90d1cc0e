/*
 * Runs the organization connection DAO against an in-memory Room database whose schema is written
 * by hand. ConnectionTablesDatabase is abstract, and its _Impl subclass creates the four
 * connection tables and registers them with the invalidation tracker. Room's in-memory builder
 * locates that subclass by name. The single test saves one organization, reads it back through the
 * observe queries, then saves another and checks that the first is gone.
 */
package connections

import android.app.Application
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.cache.data.OrganizationConnectionDaoImpl
import app.cache.data.OrganizationConnectionLocalDto
import app.cache.data.OrganizationWithDetailLocalDto
import app.cache.data.RelationshipLocalDto
import app.db.ProjectConnectionRelationLocalDto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

/** The connection tables of the remote database (its schema text), for the connection DAOs alone. */
abstract class ConnectionTablesDatabase : RoomDatabase()

/**
 * Room's builder loads the class named after the database class with an _Impl suffix, in the same
 * package. Renaming either class breaks the build() call in the test.
 */
class ConnectionTablesDatabase_Impl : ConnectionTablesDatabase() {
    /**
     * Creates the open helper from the configuration's factory and name. The callback declares
     * schema version 1.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        // The columns and primary keys must match what the DAO reads and writes.
                        // filterTags and sortingProperties are stored as TEXT even though the test
                        // passes a list and a map for them.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `OrganizationConnection` (`connectionGuid` TEXT NOT NULL, `name` TEXT NOT NULL, `notes` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `filterTags` TEXT NOT NULL, `sortingProperties` TEXT NOT NULL, PRIMARY KEY(`connectionGuid`))")
                        db.execSQL("CREATE TABLE IF NOT EXISTS `ProjectConnectionRelation` (`projectGuid` TEXT NOT NULL, `connectionGuid` TEXT NOT NULL, PRIMARY KEY(`projectGuid`, `connectionGuid`))")
                        // Relationship and RelationshipProperty rows are keyed together with
                        // connectionGuid, so the same guid may appear under different connections.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `Relationship` (`guid` TEXT NOT NULL, `connectionGuid` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`guid`, `connectionGuid`))")
                        db.execSQL("CREATE TABLE IF NOT EXISTS `RelationshipProperty` (`guid` TEXT NOT NULL, `relationshipGuid` TEXT NOT NULL, `connectionGuid` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`guid`, `relationshipGuid`, `connectionGuid`))")
                    }

                    // A fresh in-memory database is created at version 1, so no upgrade path is
                    // needed.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build()
        )

    /**
     * Only tables named here notify observers, and the DAO's observe flows depend on these
     * notifications to emit.
     */
    override fun createInvalidationTracker() =
        InvalidationTracker(this, "OrganizationConnection", "ProjectConnectionRelation", "Relationship", "RelationshipProperty")

    /**
     * Nothing is cleared here; each test builds its own in-memory database instead.
     */
    override fun clearAllTables() = Unit
}

@RunWith(RobolectricTestRunner::class)
class ConnectionDaoTest {

    /**
     * Builds one organization under a random guid. Its relationship row and its project relation
     * both point back to that guid, and the third list (empty) holds no rows.
     */
    private fun organization(name: String): OrganizationWithDetailLocalDto {
        val guid = UUID.randomUUID()
        return OrganizationWithDetailLocalDto(
            OrganizationConnectionLocalDto(guid, name, "", false, listOf("supplier"), mapOf("name" to name)),
            listOf(RelationshipLocalDto(UUID.randomUUID(), guid, "Supplier")),
            emptyList(),
            listOf(ProjectConnectionRelationLocalDto(UUID.randomUUID(), guid)),
        )
    }

    @Test
    fun `a sync stores organizations with their rows and the next sync replaces them`() = runBlocking {
        // The in-memory database holds its rows only while it is open, so no state is shared with
        // other test runs.
        val database = Room.inMemoryDatabaseBuilder(
            RuntimeEnvironment.getApplication() as Application, ConnectionTablesDatabase::class.java
        ).build()
        val dao = OrganizationConnectionDaoImpl(database)
        val acme = organization("Acme")
        dao.savePersons(listOf(acme))
        // The first emission must equal the saved object, nested relationship and project rows
        // included.
        assertEquals(acme, dao.observeRelationships(acme.connection.connectionGuid).first())

        val globex = organization("Globex")
        // The second sync holds only the new organization.
        dao.savePersons(listOf(globex))
        // The earlier organization no longer exists, so a save replaces the stored set instead of
        // merging into it.
        assertNull(dao.findUserByUuid(acme.connection.connectionGuid))
        // The connections list now holds only the organization from the latest sync.
        assertEquals(listOf(globex), dao.observeConnections().first())
    }
}
