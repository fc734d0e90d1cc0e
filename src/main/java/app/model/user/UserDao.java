package app.model.user;

import app.db.converters.UuidConverters;

import f4.u_2;
import f4.z_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import kotlinx.coroutines.flow.a1_2;

import app.profile.EditAvatarLocalDto;

/**
 * Room-style DAO over the User table; both queries return observable results that re-emit when the
 * User table changes.
 */
public final class UserDao extends AvatarUploader {
    public final u_2 database;
    public final UserUpdateAdapter updateAdapter;

    public UserDao(u_2 database) {
        this.database = database;
        this.updateAdapter = new UserUpdateAdapter(database);
    }

    @Override
    public final a1_2 findByGuid(UUID guid) {
        z_2 statement = z_2.d(1, "SELECT * FROM User WHERE guid = ?");
        // A guid that formats to null binds SQL NULL, and since NULL never matches with =, no row
        // is found.
        String it = UuidConverters.formatUuid(guid);
        if (it == null) {
            statement.k0(1);
        } else {
            statement.r(1, it);
        }
        String[] tableNames = {"User"};
        SingleUserQueryCallable callable = new SingleUserQueryCallable(this, statement);
        return f4.f_2.b(this.database, false, tableNames, callable);
    }

    @Override
    public final a1_2 findByGuids(ArrayList guids) {
        // The IN list gets one placeholder per guid; with 2 guids the query ends in "IN (?,?)".
        StringBuilder builder = c2.e_2.a("SELECT * FROM User WHERE guid IN (");
        int size = guids.size();
        f4.f_2.a(size, builder);
        builder.append(")");
        z_2 statement = z_2.d(size + 0, builder.toString());
        // Bind indexes start at 1 and follow list order, matching the placeholder count; an empty
        // list yields "IN ()".
        int i = 1;
        Iterator it = guids.iterator();
        while (it.hasNext()) {
            UUID uuid = (UUID) it.next();
            String it2 = UuidConverters.formatUuid(uuid);
            if (it2 == null) {
                statement.k0(i);
            } else {
                statement.r(i, it2);
            }
            i++;
        }
        String[] tableNames = {"User"};
        UserListQueryCallable callable = new UserListQueryCallable(this, statement);
        return f4.f_2.b(this.database, false, tableNames, callable);
    }

    @Override
    public final Object updateUser(EditAvatarLocalDto editAvatarLocalDto, _e___________ continuation) {
        return f4.f_2.c(this.database, new InsertUserCallable(this, editAvatarLocalDto), continuation);
    }
}
