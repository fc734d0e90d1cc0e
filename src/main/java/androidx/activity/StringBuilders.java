/*
 * Appends two strings to a given builder and returns its full text.
 */
package androidx.activity;

/** A string-building helper of the app's Java code: appends both parts and returns the whole text. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static String appendToString(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        // Any text the builder held before is included too.
        return builder.toString();
    }
}
