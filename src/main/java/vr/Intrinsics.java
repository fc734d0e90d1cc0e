/*
 * Forwards each null check unchanged to j_2 under the same letter, so both classes throw alike on
 * a null value.
 */
package vr;

/**
 * The Kotlin runtime's null checks under a second shortened name: the same checks as {@link j_2},
 * whose name the app's Java callers use ({@code e} checks a value the code obtained, {@code f} a
 * parameter passed in).
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void e(Object value, String expression) {
        j_2.e(value, expression);
    }

    public static void f(Object value, String paramName) {
        j_2.f(value, paramName);
    }
}
