/*
 * Orders tagged items by a list of property orderings. The orderings are checked in list order
 * until one property differs. When none differs, it falls back to comparing the left item with the
 * right item's getItem value.
 */
package app.sort;

import app.view.GroupId;
import app.view.ViewConfigurationOrdering;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class OrderingComparator implements Comparator {
    public final GroupId $groupId;
    public final List $sortKey;

    public OrderingComparator(GroupId groupId, List list) {
        this.$groupId = groupId;
        this.$sortKey = list;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        SortableTagged left = (SortableTagged) obj;
        SortableTagged right = (SortableTagged) obj2;
        List $ordering = this.$sortKey;
        Map leftProperties = left.getSortingProperties();
        Map rightProperties = right.getSortingProperties();
        // With orderings [p ascending], left p="x" and right p="y" give "x".compareTo("y"), which
        // is negative; descending swaps the operands and gives a positive result. A null value
        // sorts before any non-null one, and descending does not flip this.
        for (ViewConfigurationOrdering ordering : (List<ViewConfigurationOrdering>) $ordering) {
            String leftValue = (String) leftProperties.get(ordering.getProperty());
            String rightValue = (String) rightProperties.get(ordering.getProperty());
            if (!Objects.equals(leftValue, rightValue)) {
                if (leftValue != null && rightValue == null) {
                    return 1;
                }
                if (leftValue == null && rightValue != null) {
                    return -1;
                }
                if (leftValue != null && rightValue != null) {
                    return ordering.getDescending() ? rightValue.compareTo(leftValue) : leftValue.compareTo(rightValue);
                }
                return 0;
            }
        }
        // Reached when the ordering list is empty or every listed property matches on both sides.
        return ((Comparable) left).compareTo(((IdentifiableItem) right).getItem());
    }
}
