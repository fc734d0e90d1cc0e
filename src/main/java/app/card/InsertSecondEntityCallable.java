package app.card;

import app.connection.local.TeamPromptEntryLocalDto;
import f4.u_2;

import java.util.concurrent.Callable;

/**
 * Inserts one team prompt entry inside a database bracket, following the same pattern as
 * InsertEntityCallable2 but using the team adapter.
 */
public final class InsertSecondEntityCallable implements Callable<Object> {
    public final TeamPromptEntryLocalDto entity;

    public final AppDatabase dao;

    public InsertSecondEntityCallable(AppDatabase dao, TeamPromptEntryLocalDto entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() throws Exception {
        u_2 roomDatabase = this.dao.database;
        // If g() throws, s() is skipped, and n() still ends the bracket in the finally block.
        roomDatabase.c();
        try {
            this.dao.teamPromptEntryAdapter.g(this.entity);
            roomDatabase.s();
            return ir.n_2.a;
        } finally {
            roomDatabase.n();
        }
    }
}
