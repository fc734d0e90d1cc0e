/*
 * Room DAO for organization connection graphs, built like the person DAO. It upserts or deletes
 * connections, clears relationship and property rows by connection guid, and inserts child lists
 * that skip rows whose keys already exist. Several method names do not match the SQL they run, so
 * the query text is the guide. The observers return Flows over the person_connections,
 * relationships, relationship_properties and persons tables.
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
abstract class PersonSyncDao {

    /**
     * Only reads the OrganizationConnection rows with these guids, in one transaction.
     */
    @Transaction
    @Query("SELECT * FROM OrganizationConnection WHERE connectionGuid IN (:guids)")
    abstract suspend fun upsertUsers(guids: List<UUID>): List<OrganizationConnectionLocalDto>

    /**
     * Inserts the connection, or updates the row already stored under its key.
     */
    @Upsert
    abstract suspend fun upsertConnection(connection: OrganizationConnectionLocalDto)

    /**
     * Despite the insert names, these delete the relationship properties and the relationships of
     * the connections with these guids.
     */
    @Query("DELETE FROM RelationshipProperty WHERE connectionGuid IN (:guids)")
    abstract suspend fun insertProperties(guids: List<UUID>)

    @Query("DELETE FROM Relationship WHERE connectionGuid IN (:guids)")
    abstract suspend fun insertRelationships(guids: List<UUID>)

    /**
     * Only relationships rows whose connection_guid is in the list survive; all others are
     * deleted.
     */
    @Query("DELETE FROM relationships WHERE connection_guid NOT IN (:guids)")
    abstract suspend fun deleteStaleRelations(guids: List<UUID>)

    /**
     * Returns the column as stored, duplicates included, and savePersonGraphs uses it as its
     * delete key list.
     */
    @Query("SELECT connection_guid FROM relationships")
    abstract suspend fun fetchRelationships(): List<UUID>

    @Query("SELECT guid FROM person_connections")
    abstract suspend fun fetchExistingIds(): List<UUID>

    /**
     * Takes RelationshipLocalDto rows; rows whose key already exists are skipped and the stored
     * row kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertRelatedProjectLinks(relationships: List<RelationshipLocalDto>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertRelationProperties(properties: List<RelationshipPropertyLocalDto>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertRelatedProjects(projects: List<ProjectConnectionRelationLocalDto>)

    /**
     * Despite the name, removes connection rows by primary key.
     */
    @Delete
    abstract suspend fun deleteRelatedProjects(connections: List<OrganizationConnectionLocalDto>)

    /**
     * Stores one connection together with its relationships and relationship properties,
     * passing the connection guid to the property and relationship helpers first.
     */
    open suspend fun savePersonGraph(graph: OrganizationWithDetailLocalDto) {
        // Upserting first updates an existing connection in place; the two deletes after it clear
        // the connection's old child rows before the graph's lists go in.
        upsertConnection(graph.connection)
        insertProperties(
            listOf(graph.connection.connectionGuid)
        )
        insertRelationships(
            listOf(graph.connection.connectionGuid)
        )
        // Only relationships and relationship properties are written here; the graph's
        // relatedProjects are not stored by this method.
        insertRelatedProjectLinks(graph.relationships)
        insertRelationProperties(graph.relationshipProperties)
    }

    /**
     * Batch form of [savePersonGraph]: works on the connection guids already stored, then
     * replaces the connections and inserts the related rows of the whole batch.
     */
    open suspend fun savePersonGraphs(batch: List<OrganizationWithDetailLocalDto>) {
        // Children of the whole batch are flattened so each insert runs once for the batch.
        val allRelations = batch.flatMap { it.relationships }
        val allConnections = batch.mapTo(ArrayList(batch.size)) { it.connection }
        // Delete keys come from the stored relationships table, not from the batch, and may repeat
        // a guid.
        val allRelationships = fetchRelationships()
        fetchExistingIds()
        insertProperties(allRelationships)
        insertRelationships(allRelationships)
        deleteStaleRelations(allRelationships)
        // Removes the batch's connections by primary key; connections not stored affect no rows.
        deleteRelatedProjects(allConnections)
        insertRelatedProjectLinks(allRelations)
        insertRelationProperties(batch.flatMap { it.relationshipProperties })
        // All three inserts skip rows whose key already exists.
        insertRelatedProjects(batch.flatMapTo(ArrayList()) { it.relatedProjects })
    }

    @Transaction
    @Query("SELECT * FROM person_connections WHERE guid = :guid")
    abstract fun observePerson(guid: UUID): Flow<OrganizationConnectionLocalDto?>

    @Query("SELECT * FROM relationships WHERE connection_guid = :guid")
    abstract fun observeRelationships(guid: UUID): Flow<OrganizationWithDetailLocalDto?>

    /**
     * Matches relationship_properties rows by user_guid, not by a connection guid.
     */
    @Query("SELECT * FROM relationship_properties WHERE user_guid = :guid")
    abstract fun observeProperties(guid: UUID): Flow<OrganizationWithRelationshipsLocalDto?>

    @Query("SELECT * FROM person_connections")
    abstract fun observeAllConnections(): Flow<List<OrganizationConnectionLocalDto>>

    /**
     * Reads from the persons table, not person_connections.
     */
    @Query("SELECT * FROM persons WHERE guid in (:guids)")
    abstract fun observeUsers(guids: List<UUID>): Flow<List<OrganizationConnectionLocalDto>>

    @Query("SELECT * FROM person_connections")
    abstract fun observeConnections(): Flow<List<OrganizationWithDetailLocalDto>>

    @Query("SELECT * FROM relationship_properties")
    abstract fun observeProjects(): Flow<List<OrganizationWithRelationshipsLocalDto>>

    @Query("SELECT * FROM persons WHERE guid = :guid")
    abstract suspend fun findUserByUuid(guid: UUID): OrganizationConnectionLocalDto?

    abstract suspend fun savePerson(graph: OrganizationWithDetailLocalDto)

    abstract suspend fun savePersons(graphs: List<OrganizationWithDetailLocalDto>)

}
