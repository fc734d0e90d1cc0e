package app.cache.data;

import app.db.converters.UuidConverters;

/**
 * Writes RelationshipProperty rows with INSERT OR REPLACE, so a duplicate key overwrites the old
 * row.
 */
public final class RelationshipPropertyInsertAdapter extends f4.i_2 {
    public RelationshipPropertyInsertAdapter(f4.u_2 database) {
        super(database, 1);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `RelationshipProperty` (`guid`,`relationshipGuid`,`connectionGuid`,`name`,`value`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void d(j4.f_2 statement, Object item) {
        RelationshipPropertyLocalDto entity = (RelationshipPropertyLocalDto) item;
        // Bind indexes 1 to 5 follow the column order guid, relationshipGuid, connectionGuid,
        // name, value, and any null is stored as NULL.
        String _tmp = UuidConverters.formatUuid(entity.guid);
        if (_tmp == null) {
            statement.k0(1);
        } else {
            statement.r(1, _tmp);
        }
        String _tmp2 = UuidConverters.formatUuid(entity.relationshipGuid);
        if (_tmp2 == null) {
            statement.k0(2);
        } else {
            statement.r(2, _tmp2);
        }
        String _tmp3 = UuidConverters.formatUuid(entity.connectionGuid);
        if (_tmp3 == null) {
            statement.k0(3);
        } else {
            statement.r(3, _tmp3);
        }
        String name = entity.name;
        if (name == null) {
            statement.k0(4);
        } else {
            statement.r(4, name);
        }
        String value = entity.value;
        if (value == null) {
            statement.k0(5);
        } else {
            statement.r(5, value);
        }
    }
}
