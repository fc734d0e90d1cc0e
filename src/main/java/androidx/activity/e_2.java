package androidx.activity;

/** The string-building helper the app's Java code calls by its shortened name: appends both parts. */
public final class e_2 {
    private e_2() {
    }

    public static String a(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
