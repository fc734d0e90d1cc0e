/*
 * A reusable compiled statement that deletes every document link of one template; callers bind the
 * template GUID to index 1 before running it.
 */
package app.template.data;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class TemplateDocumentDeleteAdapter extends SharedSQLiteStatement {
    public TemplateDocumentDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM TemplateDocument WHERE templateGuid = ?";
    }
}
