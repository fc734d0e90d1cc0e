/*
 * Orders objects in one of two ways, chosen by kind: link specs by position, and sortable entries
 * by key.
 */
package text.linkify;

import java.util.Comparator;

import sorting.SortableEntry;

public final class MatchOrderComparator implements Comparator {
    public final int kind;

    public MatchOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0:
                AddressLinkifier.LinkSpec spec = (AddressLinkifier.LinkSpec)a;
                AddressLinkifier.LinkSpec b_spec = (AddressLinkifier.LinkSpec)b;
                // Link specs sort by ascending start, and on equal starts the longer span comes
                // first: ends 10 and 7 at start 3 put the 10 first.
                return spec.start < b_spec.start ? -1 : (spec.start > b_spec.start ? 1 : Integer.compare(b_spec.end, spec.end));
            default:
                SortableEntry entryA = (SortableEntry)a;
                SortableEntry entryB = (SortableEntry)b;
                // Any kind other than 0 treats both arguments as SortableEntry and orders them by
                // their keys' natural order.
                return entryA.key.compareTo(entryB.key);
        }
    }
}
