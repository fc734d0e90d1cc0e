package vr;

/**
 * The Kotlin runtime's null checks ({@code kotlin.jvm.internal.Intrinsics}) under the shortened
 * name the app's Java click dispatchers use: {@code e} checks a value the code obtained,
 * {@code f} a parameter passed in.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void e(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void f(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
