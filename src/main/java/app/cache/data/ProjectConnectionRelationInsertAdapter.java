package app.cache.data;

import app.db.ProjectConnectionRelationLocalDto;
import app.db.converters.UuidConverters;

/**
 * Writes ProjectConnectionRelation link rows. A repeated key replaces the existing link instead of
 * failing.
 */
public final class ProjectConnectionRelationInsertAdapter extends f4.i_2 {
    public ProjectConnectionRelationInsertAdapter(f4.u_2 database) {
        super(database, 1);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `ProjectConnectionRelation` (`projectGuid`,`connectionGuid`) VALUES (?,?)";
    }

    @Override
    public final void d(j4.f_2 statement, Object value) {
        ProjectConnectionRelationLocalDto entity = (ProjectConnectionRelationLocalDto) value;
        // Parameter 1 is projectGuid and parameter 2 is connectionGuid, matching the SQL column
        // order.
        String _tmp = UuidConverters.formatUuid(entity.projectGuid);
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
    }
}
