/*
 * Offers Java code a shared empty list constant.
 */
package jr;

import java.util.List;

/**
 * Kotlin's empty list under the shortened name the app's Java click dispatchers use
 * ({@code t_2.b}).
 */
public final class t_2 {
    /**
     * Raw, so it assigns to any List type unchecked.
     */
    @SuppressWarnings("rawtypes")
    public static final List b = kotlin.collections.CollectionsKt.emptyList();

    private t_2() {
    }
}
