/*
 * Appends an identifier and then a string to a builder and returns the builder's full text.
 */
package app.clicks;

import identifiers.Identifier;

public final class AppendUtilKt {
    public static final String appendPair(StringBuilder builder, Identifier item1, String item2) {
        builder.append(item1);
        builder.append(item2);
        return builder.toString();
    }
}
