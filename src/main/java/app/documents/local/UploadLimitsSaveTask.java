/*
 * Writes one UploadLimitsLocalDto through UploadLimitsDao's insertion adapter inside a
 * transaction, returning Unit; saveUploadLimits runs it through CoroutinesRoom.
 */
package app.documents.local;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class UploadLimitsSaveTask implements Callable {

    public final UploadLimitsDao uploadLimitsDao;

    public final UploadLimitsLocalDto uploadLimits;

    public UploadLimitsSaveTask(UploadLimitsDao uploadLimitsDao, UploadLimitsLocalDto uploadLimits) {
        this.uploadLimitsDao = uploadLimitsDao;
        this.uploadLimits = uploadLimits;
    }

    @Override
    public final Object call() throws Exception {
        // The transaction belongs to the DAO's database, so the insert and the success mark both
        // apply to that database. If the insert throws, endTransaction in finally rolls it back.
        this.uploadLimitsDao.database.beginTransaction();
        try {
            this.uploadLimitsDao.insertionAdapter.insert(this.uploadLimits);
            this.uploadLimitsDao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.uploadLimitsDao.database.endTransaction();
        }
    }
}
