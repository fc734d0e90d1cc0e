/*
 * Java-callable wrappers over Kotlin's Intrinsics null checks. Each one passes its value and label
 * straight through, so a null raises the runtime's exception carrying that label. A non-null value
 * does nothing.
 */
package vr;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin runtime's null checks ({@link Intrinsics}) under the shortened name the app's Java
 * callers use: {@code f(value, name)} checks a parameter, {@code e(value, expression)} the value
 * of a Java expression; both throw a NullPointerException naming it when it is null.
 */
public final class j_2 {
    private j_2() {
    }

    public static void f(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
