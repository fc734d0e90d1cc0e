/*
 * Upserts one project object through the DAO's upsertion adapter inside a transaction and returns
 * Kotlin's Unit.
 */
package app.db;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class InsertEntityCallable implements Callable {
    public final ProjectDao this$0;
    public final ProjectLocalDto $props;

    public InsertEntityCallable(ProjectDao projectDao, ProjectLocalDto projectLocalDto) {
        this.this$0 = projectDao;
        this.$props = projectLocalDto;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ProjectDao projectDao = this.this$0;
        RoomDatabase roomDatabase = projectDao.__db;
        // Both locals read the same __db field, so begin, success and end all act on one database
        // object.
        RoomDatabase roomDatabase2 = projectDao.__db;
        roomDatabase.beginTransaction();
        try {
            this.this$0.__upsertionAdapterOfProject.upsert(this.$props);
            // Success is marked only after upsert returns; if upsert throws, endTransaction runs
            // without it and the transaction is not committed.
            roomDatabase2.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase2.endTransaction();
        }
    }
}
