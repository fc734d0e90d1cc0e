/*
 * Inserts a list of UserLocalDto entities through the DAO's user insertion adapter, whose INSERT
 * OR IGNORE leaves existing User rows unchanged. The batch runs in one transaction that rolls back
 * if any insert throws, and Unit is returned to the suspending caller.
 */
package app.team2;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class FetchUsersForMembersRetry implements Callable {
    public final TeamMemberDao teamMemberDao;
    public final List list;

    public FetchUsersForMembersRetry(
            TeamMemberDao teamMemberDao,
            List list
    ) {
        this.teamMemberDao = teamMemberDao;
        this.list = list;
    }

    @Override
    public final Object call() throws Exception {
        teamMemberDao.__db.beginTransaction();
        try {
            teamMemberDao.userInsertionAdapter.insert(list);
            teamMemberDao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            teamMemberDao.__db.endTransaction();
        }
    }
}
