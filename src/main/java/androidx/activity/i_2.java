/*
 * Static helpers: a runs a block through the scope's K with l1.m_2.Main, b and c build
 * concatenated strings, and d throws ClassCastException for any non-null argument.
 */
package androidx.activity;

import l1.d_2;

public final class i_2 {
    public static Object a(d_2 scope, or.a_2 block) {
        return scope.K(l1.m_2.Main, block);
    }

    public static String b(String prefix, qt.i_2 value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static StringBuilder c(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    // Throws when the given object is not null
    public static void d(Object target) {
        if (target != null) {
            throw new ClassCastException();
        }
    }
}
