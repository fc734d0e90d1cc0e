package app.connection.local;

import f4.f_2;

public final class QueryPlaceholders {
    /**
     * Mutates the given builder and returns its whole text, not only the appended part.
     */
    public static String appendInClause(int i, StringBuilder builder, String str) {
        f_2.a(i, builder);
        builder.append(str);
        return builder.toString();
    }

    public static String concat(String str, int i) {
        return new StringBuilder(str).append(i).toString();
    }
}
