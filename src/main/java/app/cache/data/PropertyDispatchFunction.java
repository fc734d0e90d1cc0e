/*
 * Turns four suspend writes into one Function1 type keyed by an int. Kind 0 saves person graphs,
 * kind 1 saves a project bundle, kind 2 inserts prompt records, and any other value syncs team
 * members. invoke treats its only argument as the Continuation and passes it, with the cast target
 * and argument, to the matching static helper.
 */
package app.cache.data;

import app.comment.db.PromptLocalUpdates;



import app.db.ProjectDao;
import app.db.ProjectWriteLocalDto;
import app.db.SyncDao;

import app.card.CardDatabase;
import app.card.PromptsDao2;

import app.team2.TeamMemberDao;
import app.team2.TeamMemberSync;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class PropertyDispatchFunction implements Function1 {
    /**
     * Must match the target and argument types of its branch. A mismatch shows up as a
     * ClassCastException inside invoke, not when the object is constructed.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public PropertyDispatchFunction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (i) {
            case 0:
                OrganizationConnectionDaoImpl dao = (OrganizationConnectionDaoImpl) target;
                List list = (List) argument;
                Continuation continuation = (Continuation) obj;
                // getClass here only dereferences the target, so a null target throws
                // NullPointerException before the helper is reached.
                dao.getClass();
                return OrganizationConnectionDao.savePersonGraphs(dao, list, continuation);
            case 1:
                ProjectDao e2 = (ProjectDao) target;
                ProjectWriteLocalDto projectWriteLocalDto = (ProjectWriteLocalDto) argument;
                Continuation continuation2 = (Continuation) obj;
                e2.getClass();
                return SyncDao.saveBundle(e2, projectWriteLocalDto, continuation2);
            case 2:
                CardDatabase database = (CardDatabase) target;
                PromptLocalUpdates promptLocalUpdates = (PromptLocalUpdates) argument;
                Continuation continuation3 = (Continuation) obj;
                database.getClass();
                return PromptsDao2.insertPromptRecords(database, promptLocalUpdates, continuation3);
            default:
                TeamMemberDao e3 = (TeamMemberDao) target;
                List list2 = (List) argument;
                Continuation continuation4 = (Continuation) obj;
                e3.getClass();
                // Every kind from 3 upward, and any negative kind, lands here and needs a
                // TeamMemberDao target with a List argument.
                return TeamMemberSync.syncTeamMembers(e3, list2, continuation4);
        }
    }
}
