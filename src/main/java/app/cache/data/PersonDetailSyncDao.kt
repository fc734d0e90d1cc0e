/*
 * Room DAO that stores and reads cached person connections with their users, relationships,
 * relationship properties and related project rows. The two open save methods run a fixed sequence
 * over the abstract methods Room generates. First they upsert or delete the connection data. Then
 * they clear child rows by connection guid in the Relationship and RelationshipProperty tables and
 * prune the relationships table. Last, they insert the new child lists. The remaining methods are
 * suspend lookups and Flow observers over the person_connections and relationships tables.
 */
package app.cache.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import app.db.ProjectConnectionRelationLocalDto
import app.model.user.UserLocalDto
import java.util.UUID
import kotlinx.coroutines.flow.Flow

@Dao
abstract class PersonDetailSyncDao {

    /**
     * Stores one person-detail aggregate: the connection, the user when present, and the
     * relationships, relationship properties and related projects of that connection.
     */
    open suspend fun savePersonDetailGraph(detail: PersonWithDetailLocalDto) {
        // The connection is upserted first, so an existing row with the same key is updated rather
        // than duplicated; the user is upserted only when the aggregate carries one.
        upsertConnectionDetail(detail.connection)
        detail.user?.let { upsertUserDetail(it) }
        // Both calls delete, despite their names, the Relationship and RelationshipProperty rows
        // whose connectionGuid is this connection's guid, clearing old children before the inserts
        // below.
        insertDetailExtras(listOf(detail.connection.connectionGuid))
        insertDetailRows(listOf(detail.connection.connectionGuid))
        // With a one-element list this removes every relationships row whose connection_guid
        // differs from this guid. For example, saving connection A leaves only A's rows in that
        // table.
        deleteDetailRows(listOf(detail.connection.connectionGuid))
        // Lists go by parameter type: relationships to insertDetailProperties,
        // relationshipProperties to insertDetailRelations. All three inserts skip any row whose
        // key already exists and keep the stored row.
        insertDetailProperties(detail.relationships)
        insertDetailRelations(detail.relationshipProperties)
        insertDetailRelated(detail.relatedProjects)
    }

    /**
     * Batch form of [savePersonDetailGraph]. Users are only passed on when at least one
     * entry of the batch has one.
     */
    open suspend fun savePersonDetailGraphs(batch: List<PersonWithDetailLocalDto>) {
        val allProperties = batch.flatMap { it.relationships }
        val allConnections = batch.mapTo(ArrayList(batch.size)) { it.connection }
        // The delete key list comes from the relationships table as currently stored, not from the
        // batch, and can hold one guid several times.
        val allRelationships = fetchDetailRelations()
        fetchDetailIds()
        // These delete the Relationship and RelationshipProperty rows whose connectionGuid is
        // among those stored guids.
        insertDetailExtras(allRelationships)
        insertDetailRows(allRelationships)
        deleteDetailRows(allRelationships)
        // Room deletes the batch's connections by primary key; connections not yet stored affect
        // no rows.
        deleteDetailsByIds(allConnections)
        // Non-null users are collected and handed to deleteDetailProperties, a @Delete that
        // removes user rows by primary key.
        batch.mapNotNullTo(ArrayList()) { it.user }.takeIf { it.isNotEmpty() }?.let { deleteDetailProperties(it) }
        insertDetailProperties(allProperties)
        insertDetailRelations(batch.flatMap { it.relationshipProperties })
        insertDetailRelated(batch.flatMap { it.relatedProjects })
    }

    @Transaction
    @Query("SELECT * FROM person_connections WHERE name = :name")
    abstract suspend fun findDetailByName(name: String): UUID?

    @Transaction
    @Query("SELECT * FROM person_connections WHERE guid = :guid")
    abstract suspend fun findDetailByUuid(guid: UUID): PersonConnectionJoinedLocalDto?

    @Transaction
    @Query("SELECT * FROM person_connections WHERE guid = :guid")
    abstract fun observeDetail(guid: UUID): Flow<PersonConnectionJoinedLocalDto?>

    /**
     * Flow queries emit again after writes to the tables they read; the nullable result is null
     * while no row matches.
     */
    @Query("SELECT * FROM relationships WHERE connection_guid = :guid")
    abstract fun observeDetailRelations(guid: UUID): Flow<PersonWithDetailLocalDto?>

    /**
     * Returns the column as stored, duplicates included; savePersonDetailGraphs uses it as its
     * delete key list.
     */
    @Query("SELECT connection_guid FROM relationships")
    abstract suspend fun fetchDetailRelations(): List<UUID>

    @Query("SELECT * FROM person_connections")
    abstract fun observeAllDetails(): Flow<List<PersonConnectionJoinedLocalDto>>

    @Query("SELECT * FROM person_connections WHERE guid in (:guids)")
    abstract fun observeDetailUsers(guids: List<UUID>): Flow<List<PersonConnectionJoinedLocalDto>>

    /**
     * Despite the upsert name, this only reads the connections with these guids, each with its
     * user; nothing is written.
     */
    @Transaction
    @Query("SELECT * FROM PersonConnection WHERE connectionGuid IN (:guids)")
    abstract suspend fun upsertDetailUsers(guids: List<UUID>): List<PersonConnectionJoinedLocalDto>

    /**
     * Runs a DELETE, not an insert, of every Relationship row for the given connection guids.
     */
    @Query("DELETE FROM Relationship WHERE connectionGuid IN (:guids)")
    abstract suspend fun insertDetailExtras(guids: List<UUID>)

    @Query("DELETE FROM RelationshipProperty WHERE connectionGuid IN (:guids)")
    abstract suspend fun insertDetailRows(guids: List<UUID>)

    /**
     * Only rows whose connection_guid is in the list survive; all others are deleted.
     */
    @Query("DELETE FROM relationships WHERE connection_guid NOT IN (:guids)")
    abstract suspend fun deleteDetailRows(guids: List<UUID>)

    @Delete
    abstract suspend fun deleteDetailProperties(users: List<UserLocalDto>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertDetailProperties(relationships: List<RelationshipLocalDto>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertDetailRelations(properties: List<RelationshipPropertyLocalDto>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertDetailRelated(projects: List<ProjectConnectionRelationLocalDto>)

    /**
     * Inserts the connection, or updates the row already stored under its key.
     */
    @Upsert
    abstract suspend fun upsertConnectionDetail(connection: PersonConnectionLocalDto)

    @Upsert
    abstract suspend fun upsertUserDetail(user: UserLocalDto)

    @Query("SELECT guid FROM person_connections")
    abstract suspend fun fetchDetailIds(): List<UUID>

    @Query("SELECT * FROM person_connections")
    abstract fun observeDetailConnections(): Flow<List<PersonWithRelationshipsLocalDto>>

    @Delete
    abstract suspend fun deleteDetailsByIds(connections: List<PersonConnectionLocalDto>)

    /**
     * Reads only the userGuid of every PersonConnection row; nothing is written.
     */
    @Query("SELECT userGuid FROM PersonConnection")
    abstract suspend fun upsertPersonDetail(): List<UUID>

    @Query("SELECT connection_guid FROM relationships WHERE connection_guid = :guids GROUP BY connection_guid")
    abstract fun observeDetailExtras(guids: UUID): Flow<PersonWithRelationshipsLocalDto?>

    @Query("SELECT * FROM person_connections")
    abstract fun observeDetailProjects(): Flow<List<PersonWithDetailLocalDto>>

    @Query("SELECT * FROM person_connections WHERE guid IN (:guids)")
    abstract fun observeDetailRelated(guids: List<UUID>): Flow<List<PersonConnectionJoinedLocalDto>>

    /**
     * REPLACE deletes a row that conflicts on key and inserts the new one in its place.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertDetailLinks(links: HideConnectionUpdateLocalDto)

    abstract suspend fun savePersonDetail(detail: PersonWithDetailLocalDto)

    abstract suspend fun savePersonDetails(details: List<PersonWithDetailLocalDto>)
}
