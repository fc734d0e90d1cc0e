package app.model.user;

import f4.u_2;

import ir.n_2;

import java.util.concurrent.Callable;

import app.profile.EditAvatarLocalDto;

/**
 * Runs the avatar update inside a transaction, committing only if the update returns normally.
 */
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
        u_2 roomDatabase = userDao.database;
        roomDatabase.c();
        try {
            userDao.updateAdapter.e(this.entity);
            // The transaction is marked successful only after the update; on an exception the
            // finally block ends it without commit.
            roomDatabase.s();
            return n_2.a;
        } finally {
            roomDatabase.n();
        }
    }
}
