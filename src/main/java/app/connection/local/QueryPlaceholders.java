/*
 * Builds SQL text: one helper appends i placeholders plus a suffix to the builder, and the other
 * appends an integer to a string.
 */
package app.connection.local;

import androidx.room.util.StringUtil;

public final class QueryPlaceholders {
    public static String appendPlaceholders(int i, StringBuilder builder, String str) {
        StringUtil.appendPlaceholders(builder, i);
        builder.append(str);
        return builder.toString();
    }

    public static String concat(String str, int i) {
        return new StringBuilder(str).append(i).toString();
    }
}
