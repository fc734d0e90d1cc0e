package app.template.data;

import f4.RoomDatabase;
import f4.b0_2;

public final class TemplateDocumentDeleteAdapter extends b0_2 {
    public TemplateDocumentDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // Removes every document link of one template; the guid binds to slot 1.
        return "DELETE FROM TemplateDocument WHERE templateGuid = ?";
    }
}
