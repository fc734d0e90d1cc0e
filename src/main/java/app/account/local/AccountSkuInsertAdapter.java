package app.account.local;

import converters.DateConverters;

import sql.Statement;

import storage.Database;
import storage.InsertionAdapter;

public final class AccountSkuInsertAdapter extends InsertionAdapter {

    public AccountSkuInsertAdapter(Database database) {
        super(database, 1);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE lets a save overwrite the existing row that has the same accountSkuId.
        return "INSERT OR REPLACE INTO `AccountSku` (`accountSkuId`,`channelId`,`isPaidPlan`,`hasTrial`,`termEnd`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(Statement statement, Object obj) {
        AccountSku entity = (AccountSku) obj;
        String str = entity.accountSkuId;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        statement.bindLong(2, entity.channelId);
        // Booleans are stored as 1 or 0; the readers treat any nonzero value as true.
        statement.bindLong(3, entity.isPaidPlan ? 1L : 0L);
        statement.bindLong(4, entity.hasTrial ? 1L : 0L);
        // The termEnd text is produced by DateConverters; a null result is stored as NULL.
        String termEndText = DateConverters.fromDate(entity.termEnd);
        if (termEndText == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, termEndText);
        }
    }
}
