/*
 * Wraps a fixed SQL string as a SqliteQuery that binds nothing. ArgumentBinder binds an untyped
 * argument array onto a BindingStatement, choosing the bind call by each value's runtime type.
 */
package db.sqlite

import android.annotation.SuppressLint

import storage.BindingStatement

class SimpleSqliteQuery(
    private val query: String
) : SqliteQuery {

    override val sql: String
        get() = query

    override fun bind(statement: BindingStatement) {
        // A plain query carries no arguments to bind.
    }

    object ArgumentBinder {
        @JvmStatic
        @SuppressLint("SyntheticAccessor")
        fun bind(statement: BindingStatement, args: Array<Any?>?) {
            // A null array binds nothing.
            val args = args ?: return
            val len = args.size
            for (i in 0 until len) {
                // Float widens to double, and Int, Short and Byte widen to long. Boolean binds as
                // 1 or 0. Any other type throws IllegalArgumentException, and arguments bound
                // before it stay bound.
                when (val arg = args[i]) {
                    // Placeholders are 1-based, so array slot i binds at index i + 1, and args[0]
                    // binds at index 1.
                    null -> statement.bindNull(i + 1)
                    is ByteArray -> statement.bindBlob(arg, i + 1)
                    is Float -> statement.bindDouble(arg.toDouble(), i + 1)
                    is Double -> statement.bindDouble(arg, i + 1)
                    is Long -> statement.bindLong(i + 1, arg)
                    is Int -> statement.bindLong(i + 1, arg.toLong())
                    is Short -> statement.bindLong(i + 1, arg.toLong())
                    is Byte -> statement.bindLong(i + 1, arg.toLong())
                    is String -> statement.bindString(i + 1, arg)
                    is Boolean -> statement.bindLong(i + 1, if (arg) 1 else 0.toLong())
                    else -> throw IllegalArgumentException(
                        "Cannot bind $arg at index ${i + 1} Supported types: Null, ByteArray, Float, " +
                                "Double, Long, Int, Short, Byte, String"
                    )
                }
            }
        }
    }
}
