package app.sort;

import app.view.ViewConfigurationOrdering;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Orders view models by each ordering property in turn, then falls back to the view model's own
 * comparison with the other's sort key.
 */
public final class OrderingComparator implements Comparator {
    public final CardComment $groupId;
    public final List $sortKey;

    public OrderingComparator(CardComment cardComment, List list) {
        this.$groupId = cardComment;
        this.$sortKey = list;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ConnectionsViewModel left = (ConnectionsViewModel) obj;
        ConnectionsViewModel right = (ConnectionsViewModel) obj2;
        List $ordering = this.$sortKey;
        Map leftProperties = left.getProperties();
        Map rightProperties = right.getProperties();
        for (ViewConfigurationOrdering ordering : (List<ViewConfigurationOrdering>) $ordering) {
            String leftValue = (String) leftProperties.get(ordering.property);
            String rightValue = (String) rightProperties.get(ordering.property);
            // The first property whose values differ decides the result; equal values, including
            // both null, move on to the next ordering.
            if (!Objects.equals(leftValue, rightValue)) {
                // A missing value sorts before a present one, whatever the descending flag says.
                if (leftValue != null && rightValue == null) {
                    return 1;
                }
                if (leftValue == null && rightValue != null) {
                    return -1;
                }
                if (leftValue != null && rightValue != null) {
                    // Descending swaps the operands, so "b" comes before "a" for the same
                    // property.
                    return ordering.descending ? rightValue.compareTo(leftValue) : leftValue.compareTo(rightValue);
                }
                return 0;
            }
        }
        // Only reached when every ordering property ties or the ordering list is empty.
        return left.compareTo(right.getSortKey());
    }
}
