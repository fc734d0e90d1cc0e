/*
 * Runs each statement through execSQL in turn; the first statement that throws stops the rest.
 */
package storage

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Runs several SQL statements on one database, in the order given.
 */
object SqlUtil {
    @JvmStatic
    fun execute(db: SupportSQLiteDatabase, vararg statements: String) {
        for (sql in statements) {
            db.execSQL(sql)
        }
    }
}
