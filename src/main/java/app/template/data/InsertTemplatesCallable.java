/*
 * Writes a list of template rows through the DAO's template insertion adapter in one transaction,
 * so the batch commits together or is rolled back; returns Unit. Each element must be a
 * TemplateLocalDto, because the adapter's bind casts it.
 */
package app.template.data;



import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class InsertTemplatesCallable implements Callable {
    public final List templates;
    public final TemplateDao dao;

    public InsertTemplatesCallable(TemplateDao templateDao, List arrayList) {
        this.dao = templateDao;
        this.templates = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        TemplateDao dao = this.dao;
        RoomDatabase roomDatabase = dao.database;
        roomDatabase.beginTransaction();
        try {
            dao.templateAdapter.insert((List) templates);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
