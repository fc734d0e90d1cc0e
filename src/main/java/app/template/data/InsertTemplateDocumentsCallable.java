/*
 * Writes a list of template-document links through the DAO's document insertion adapter in one
 * transaction, so either every row is inserted or replaced, or the batch is rolled back. Each
 * element must be a TemplateDocumentLocalDto, because the adapter's bind casts it.
 */
package app.template.data;



import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class InsertTemplateDocumentsCallable implements Callable {
    public final List documents;
    public final TemplateDao dao;

    public InsertTemplateDocumentsCallable(TemplateDao templateDao, List arrayList) {
        this.dao = templateDao;
        this.documents = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        TemplateDao dao = this.dao;
        RoomDatabase roomDatabase = dao.database;
        roomDatabase.beginTransaction();
        try {
            dao.documentAdapter.insert((List) documents);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
