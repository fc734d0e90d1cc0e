/*
 * Holds the reusable Room statement that deletes every row of PersonConnection; the repository
 * creates one per database and keeps it as deleteAllQuery.
 */
package app.cache.data;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class PersonConnectionDeleteAllQuery extends SharedSQLiteStatement {
    public PersonConnectionDeleteAllQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM PersonConnection";
    }
}
