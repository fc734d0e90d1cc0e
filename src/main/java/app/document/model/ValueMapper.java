/*
 * Function whose kind selects the mapping: kind 0 casts the value to qb_2, and every other kind
 * sorts the given list in place with ListComparator(1) and returns that same list.
 */
package app.document.model;

import com.pspdfkit.internal.qb_2;

import comparators.ListComparator;
import functions.Function;

import java.util.Collections;
import java.util.List;

/** Maps a value in one of several ways, selected by {@code kind}. */
public final class ValueMapper implements Function {
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 0:
                return (qb_2) value;
            default:
                List list = (List) value;
                Collections.sort(list, new ListComparator(1));
                return list;
        }
    }
}
