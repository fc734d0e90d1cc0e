package app.cache.data;

import java.util.concurrent.Callable;

/**
 * Writes one connection; holds the single item passed in at construction.
 */
public final class LinkCallable implements Callable {
    public final OrganizationConnectionDaoImpl dao;
    public final OrganizationConnectionLocalDto $connection;

    public LinkCallable(OrganizationConnectionDaoImpl dao, OrganizationConnectionLocalDto organizationConnectionLocalDto) {
        this.dao = dao;
        this.$connection = organizationConnectionLocalDto;
    }

    // Writes the connection inside a single database transaction.
    @Override
    public final Object call() throws Exception {
        OrganizationConnectionDaoImpl dao = this.dao;
        f4.u_2 roomDatabase = dao.database;
        // Both locals hold the same database field, so begin, success and end all act on one
        // object.
        f4.u_2 roomDatabase2 = dao.database;
        roomDatabase.c();
        try {
            dao.upsertAdapter.k(this.$connection);
            roomDatabase2.s();
            return ir.n_2.a;
        } finally {
            // Closes the transaction on every path; a throw from the write leaves it unmarked and
            // rolled back.
            roomDatabase2.n();
        }
    }
}
