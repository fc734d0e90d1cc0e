/*
 * One shared map with no entries. AbstractMap derives size, get and containsKey from the empty
 * entry set, so every lookup returns null, and put throws UnsupportedOperationException.
 */
package collections;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/**
 * The empty map of the Kotlin standard library (its own class is private), under the name the
 * app's Java click dispatchers use for event parameters that carry no properties.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class EmptyMap extends AbstractMap {
    public static final EmptyMap INSTANCE = new EmptyMap();

    private EmptyMap() {
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
