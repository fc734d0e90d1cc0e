package app.cache.data;

import app.db.converters.UuidConverters;

/**
 * Writes Relationship rows. INSERT OR REPLACE replaces any existing row that has the same key.
 */
public final class RelationshipInsertAdapter extends f4.i_2 {
    public RelationshipInsertAdapter(f4.u_2 database) {
        super(database, 1);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `Relationship` (`guid`,`connectionGuid`,`name`) VALUES (?,?,?)";
    }

    @Override
    public final void d(j4.f_2 statement, Object value) {
        RelationshipLocalDto entity = (RelationshipLocalDto) value;
        // Bind indexes 1 to 3 follow the column list in the SQL above. A null UUID becomes NULL.
        String _tmp = UuidConverters.formatUuid(entity.guid);
        if (_tmp == null) {
            statement.k0(1);
        } else {
            statement.r(1, _tmp);
        }
        String _tmp2 = UuidConverters.formatUuid(entity.connectionGuid);
        if (_tmp2 == null) {
            statement.k0(2);
        } else {
            statement.r(2, _tmp2);
        }
        String name = entity.name;
        if (name == null) {
            statement.k0(3);
        } else {
            statement.r(3, name);
        }
    }
}
