/*
 * Runs the user DAO's update adapter on an EditAvatarLocalDto inside its own database transaction,
 * for UserDao.upload to hand to Room's coroutine executor. It returns Unit because the update's
 * row count is not used.
 */
package app.model.user;



import java.util.concurrent.Callable;

import app.profile.EditAvatarLocalDto;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class InsertUserCallable implements Callable {
    public final UserDao userDao;
    public final EditAvatarLocalDto entity;

    public InsertUserCallable(UserDao userDao, EditAvatarLocalDto editAvatarLocalDto) {
        this.userDao = userDao;
        this.entity = editAvatarLocalDto;
    }

    @Override
    public final Object call() throws Exception {
        UserDao userDao = this.userDao;
        RoomDatabase roomDatabase = userDao.database;
        roomDatabase.beginTransaction();
        try {
            userDao.updateAdapter.handle(this.entity);
            // The transaction is marked successful only after handle returns, so endTransaction in
            // the finally block commits. If handle throws, the mark is skipped and endTransaction
            // rolls the update back.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
