/*
 * Inserts a list of TeamMemberLocalDto entities through the DAO's member insertion adapter, which
 * replaces conflicting rows. All of it runs in one transaction, so either every row is written or,
 * on an exception, none is, and Unit is returned to the suspending caller.
 */
package app.team2;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class FetchUsersForMembers implements Callable {
    public final TeamMemberDao teamMemberDao;
    public final List list;

    public FetchUsersForMembers(TeamMemberDao teamMemberDao, List list)
    {
        this.teamMemberDao = teamMemberDao;
        this.list = list;
    }

    @Override
    public final Object call() throws Exception {
        teamMemberDao.__db.beginTransaction();
            try {
                teamMemberDao.memberInsertionAdapter.insert(list);
                teamMemberDao.__db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                teamMemberDao.__db.endTransaction();
            }
    }
}
