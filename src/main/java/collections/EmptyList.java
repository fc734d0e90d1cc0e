/*
 * One shared list that is always empty. size is 0, so AbstractList's iteration, contains and
 * equals find no elements, and get throws for every index.
 */
package collections;

import java.util.AbstractList;

/**
 * The empty list of the Kotlin standard library, beside {@link EmptyMap}, under the name the app's
 * Java listener (app/callbacks/CallbackAdapter) uses for a document creation's empty id lists.
 */
@SuppressWarnings("rawtypes")
public final class EmptyList extends AbstractList {
    /**
     * The private constructor makes this the only instance, so every empty list handed out is this
     * same object.
     */
    public static final EmptyList INSTANCE = new EmptyList();

    private EmptyList() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
