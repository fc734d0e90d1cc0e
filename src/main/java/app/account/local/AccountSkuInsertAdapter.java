/*
 * Binds an AccountSkuLocalDto to an INSERT OR REPLACE statement on the AccountSku table for the
 * DAO's insert callable.
 */
package app.account.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.converters.InstantConverters;



public final class AccountSkuInsertAdapter extends EntityInsertionAdapter {

    public AccountSkuInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes an insert that conflicts on a unique key replace the stored row instead
        // of failing, which gives the DAO its upsert behaviour.
        return "INSERT OR REPLACE INTO `AccountSku` (`accountSkuId`,`channelId`,`isPaidPlan`,`hasTrial`,`termEnd`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        AccountSkuLocalDto entity = (AccountSkuLocalDto) obj;
        String str = entity.accountSkuId;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        statement.bindLong(2, entity.channelId);
        // SQLite has no boolean type, so both flags are stored as 1 or 0.
        statement.bindLong(3, entity.isPaidPlan ? 1L : 0L);
        statement.bindLong(4, entity.hasTrial ? 1L : 0L);
        // termEnd is stored as the text InstantConverters produces, and a null result binds NULL.
        // Reads turn that text back with parseInstant.
        String termEndText = InstantConverters.formatInstant(entity.termEnd);
        if (termEndText == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, termEndText);
        }
    }
}
