package runtime;

/**
 * The Kotlin runtime's checks ({@code kotlin.jvm.internal.Intrinsics}) under the package name some of
 * the app's decompiled Java listeners import: a parameter null check and null-safe equality.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
