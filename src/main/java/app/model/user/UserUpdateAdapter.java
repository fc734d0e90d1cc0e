package app.model.user;

import app.db.converters.UuidConverters;

import f4.i_2;
import f4.u_2;

import app.profile.EditAvatarLocalDto;

/**
 * Writes the guid and avatar path of an existing User row, matched by the same guid.
 */
public final class UserUpdateAdapter extends i_2 {
    public UserUpdateAdapter(u_2 database) {
        // ABORT makes a constraint conflict fail the statement instead of replacing or skipping
        // the row.
        super(database, 0);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `User` SET `guid` = ?,`avatarPath` = ? WHERE `guid` = ?";
    }

    @Override
    public final void d(j4.f_2 statement, Object value) {
        EditAvatarLocalDto entity = (EditAvatarLocalDto) value;
        String it = UuidConverters.formatUuid(entity.guid);
        if (it == null) {
            statement.k0(1);
        } else {
            statement.r(1, it);
        }
        String it2 = entity.avatarPath;
        if (it2 == null) {
            statement.k0(2);
        } else {
            statement.r(2, it2);
        }
        // Parameter 3 is the WHERE guid; it repeats parameter 1, so the key never changes.
        String it3 = UuidConverters.formatUuid(entity.guid);
        if (it3 == null) {
            statement.k0(3);
        } else {
            statement.r(3, it3);
        }
    }
}
