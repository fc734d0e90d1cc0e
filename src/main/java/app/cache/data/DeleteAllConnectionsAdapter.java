package app.cache.data;

/**
 * A shared statement that clears every OrganizationConnection row. Related tables are left as they
 * are.
 */
public final class DeleteAllConnectionsAdapter extends f4.b0_2 {
    public DeleteAllConnectionsAdapter(f4.u_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM OrganizationConnection";
    }
}
