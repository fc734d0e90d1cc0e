package jr;

/**
 * Kotlin's collection helpers under the shortened name the app's Java click dispatchers use:
 * {@code Y(iterable)} is the size to give a list mapped from it (its size when it is a
 * collection, else 10), as Kotlin's {@code map} does.
 */
public final class n_2 {
    private n_2() {
    }

    public static int Y(Iterable<?> iterable) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
