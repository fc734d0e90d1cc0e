/*
 * Binds BenefitLocalDto values to an INSERT OR REPLACE statement on the Benefit table, with every
 * column allowed to be NULL.
 */
package app.account.local;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;



public final class BenefitInsertAdapter extends EntityInsertionAdapter {

    public BenefitInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // `key` and `limit` are backquoted because both are SQL keywords. OR REPLACE turns a
        // conflicting insert into a replacement of the stored row.
        return "INSERT OR REPLACE INTO `Benefit` (`key`,`limit`,`quotaTotal`,`quotaUsed`,`isEnabled`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        BenefitLocalDto entity = (BenefitLocalDto) obj;
        String str = entity.key;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // Each nullable Integer binds NULL when absent and its value otherwise, so a missing limit
        // stays distinct from a limit of 0.
        Integer num = entity.limit;
        if (num == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, num.intValue());
        }
        Integer num2 = entity.quotaTotal;
        if (num2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, num2.intValue());
        }
        Integer num3 = entity.quotaUsed;
        if (num3 == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, num3.intValue());
        }
        Boolean bool = entity.isEnabled;
        // isEnabled has three states: null binds NULL, true binds 1 and false binds 0. For
        // example, quotaTotal 10, quotaUsed 3 and isEnabled false bind 10, 3 and 0 at positions 3,
        // 4 and 5.
        Integer enabledFlag = bool == null ? null : Integer.valueOf(bool.booleanValue() ? 1 : 0);
        if (enabledFlag == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, enabledFlag.intValue());
        }
    }
}
