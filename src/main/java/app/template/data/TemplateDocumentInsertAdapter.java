/*
 * Room insertion adapter for TemplateDocument link rows. It supplies an INSERT OR REPLACE
 * statement and binds an entity's templateGuid and documentGuid as text to placeholders 1 and 2.
 * TemplateDao uses it through InsertTemplateDocumentsCallable.
 */
package app.template.data;

import app.db.converters.UuidConverters;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;


public final class TemplateDocumentInsertAdapter extends EntityInsertionAdapter {
    public TemplateDocumentInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `TemplateDocument` (`templateGuid`,`documentGuid`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object entity) {
        // Each entity must be a TemplateDocumentLocalDto, or the cast throws ClassCastException.
        TemplateDocumentLocalDto templateDocumentLocalDto2 = (TemplateDocumentLocalDto) entity;
        String strFormatUuid = UuidConverters.formatUuid(templateDocumentLocalDto2.templateGuid);
        // A GUID that formats to null is stored as SQL NULL.
        if (strFormatUuid == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, strFormatUuid);
        }
        String strFormatUuid2 = UuidConverters.formatUuid(templateDocumentLocalDto2.documentGuid);
        if (strFormatUuid2 == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, strFormatUuid2);
        }
    }
}
