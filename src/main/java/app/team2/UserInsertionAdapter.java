package app.team2;

import app.db.converters.UuidConverters;
import app.model.user.User;

import f4.u_2;

public final class UserInsertionAdapter extends f4.i_2 {
    public UserInsertionAdapter(u_2 database) {
        super(database, 1);
    }

    @Override
    public final String b() {
        // OR IGNORE keeps the first stored copy of a user; later inserts with the same guid change
        // nothing.
        return "INSERT OR IGNORE INTO `User` (`guid`,`displayName`,`firstName`,`lastName`,`initials`,`emailAddress`,`avatarPath`,`isBot`,`isCurrentUser`,`isInTeam`,`isDeactivated`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(j4.f_2 statement, Object entity) {
        // Binding positions 1 to 11 follow the column order of the INSERT statement above.
        User user = (User) entity;
        String guid = UuidConverters.formatUuid(user.guid);
        if (guid == null) {
            statement.k0(1);
        } else {
            statement.r(1, guid);
        }
        String displayName = user.displayName;
        if (displayName == null) {
            statement.k0(2);
        } else {
            statement.r(2, displayName);
        }
        String firstName = user.firstName;
        if (firstName == null) {
            statement.k0(3);
        } else {
            statement.r(3, firstName);
        }
        String lastName = user.lastName;
        if (lastName == null) {
            statement.k0(4);
        } else {
            statement.r(4, lastName);
        }
        String initials = user.initials;
        if (initials == null) {
            statement.k0(5);
        } else {
            statement.r(5, initials);
        }
        String emailAddress = user.emailAddress;
        if (emailAddress == null) {
            statement.k0(6);
        } else {
            statement.r(6, emailAddress);
        }
        String avatarPath = user.avatarPath;
        if (avatarPath == null) {
            statement.k0(7);
        } else {
            statement.r(7, avatarPath);
        }
        // Booleans are stored as 1 or 0.
        statement.H(8, (long) (user.isBot ? 1 : 0));
        statement.H(9, (long) (user.isCurrentUser ? 1 : 0));
        statement.H(10, (long) (user.isInTeam ? 1 : 0));
        statement.H(11, (long) (user.isDeactivated ? 1 : 0));
    }
}
