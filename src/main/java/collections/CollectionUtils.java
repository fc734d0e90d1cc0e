/*
 * Gives Java callers a capacity hint for building a list from an Iterable: the real size when it
 * is a Collection, otherwise 10.
 */
package collections;

import java.util.Collection;

/**
 * The Kotlin standard library's {@code collectionSizeOrDefault} (its size for a collection, else
 * 10, a capacity hint for a list built from an iterable), under the names the app's Java callers use.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }

    public static int sizeOrDefault(Iterable<?> iterable) {
        // Returns the same result, for example 3 for a three-element list and 10 for an Iterable
        // that is not a Collection.
        return collectionSizeOrDefault(iterable);
    }
}
