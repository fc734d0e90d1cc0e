/*
 * Chooses one of the shared document editing layouts from the number of visible slots and the
 * number of items.
 */
package toolbar.presets;

import java.util.ArrayList;
import java.util.List;

final public class ToolbarGroupingRule extends BaseToolbarGrouper {
    public ToolbarGroupingRule(androidx.appcompat.app.e_2 context) {
        super(context);
    }

    @Override
    public final List<GroupPreset> getGroupPreset(int maxVisibleItemCount, int itemCount) {
        // Fewer than four slots gives an empty layout, so no items reach the superclass grouping.
        if (maxVisibleItemCount < 4) {
            return new ArrayList<>(maxVisibleItemCount);
        } else if (maxVisibleItemCount == 4) {
            return GroupPresets.fourItemPresets;
        } else if (maxVisibleItemCount == 5) {
            return GroupPresets.fiveItemPresets;
        } else if (maxVisibleItemCount >= 6 && maxVisibleItemCount < itemCount) {
            return GroupPresets.sixItemPresets;
        } else {
            return GroupPresets.sevenItemPresets;
        }
    }
}
