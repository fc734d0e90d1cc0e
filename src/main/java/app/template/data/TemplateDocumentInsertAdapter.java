package app.template.data;

import app.db.converters.UuidConverters;

import f4.RoomDatabase;
import f4.i_2;

public final class TemplateDocumentInsertAdapter extends i_2 {
    public TemplateDocumentInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 1);
    }

    @Override
    public final String b() {
        // Replacing on conflict makes re-inserting the same pair harmless.
        return "INSERT OR REPLACE INTO `TemplateDocument` (`templateGuid`,`documentGuid`) VALUES (?,?)";
    }

    @Override
    public final void d(j4.f_2 sqliteStatement, Object entity) {
        TemplateDocumentLocalDto templateDocumentLocalDto2 = (TemplateDocumentLocalDto) entity;
        String strFormatUuid = UuidConverters.formatUuid(templateDocumentLocalDto2.templateGuid);
        // Each guid that formats to null is bound as SQL NULL instead of a string.
        if (strFormatUuid == null) {
            sqliteStatement.k0(1);
        } else {
            sqliteStatement.r(1, strFormatUuid);
        }
        String strFormatUuid2 = UuidConverters.formatUuid(templateDocumentLocalDto2.documentGuid);
        if (strFormatUuid2 == null) {
            sqliteStatement.k0(2);
        } else {
            sqliteStatement.r(2, strFormatUuid2);
        }
    }
}
