/*
 * Joins the parts in order with one StringBuilder. No parts gives an empty string, and a null part
 * appends the text null, as StringBuilder does.
 */
package strings;

/**
 * String concatenation of several parts in order, under the name the app's Java click dispatchers
 * call it by ({@code Strings.concat(base, path, query)}).
 */
public final class Strings {
    private Strings() {
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
