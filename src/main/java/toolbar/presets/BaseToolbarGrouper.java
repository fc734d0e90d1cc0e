/*
 * Rebuilds a toolbar's menu items from a preset layout supplied by a subclass before passing them
 * to the superclass grouping. Each preset either picks one existing item or gathers several items
 * under a group item. The group item is reused when one exists, or else created.
 */
package toolbar.presets;

import android.content.Context;

import com.pspdfkit.ui.toolbar.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Base implementation for specialized toolbar grouping, which contains some helper methods for implementation.
 */
public abstract class BaseToolbarGrouper extends com.pspdfkit.ui.toolbar.grouping.a_2 {

    public BaseToolbarGrouper(Context context) {
        super(context);
    }

    @Override
    public List<e_2> groupMenuItems(List<e_2> menuItems, int maxVisibleItems) {
        // The subclass chooses the layout from the space available and the number of items
        // offered.
        List<GroupPreset> groupPreset = getGroupPreset(maxVisibleItems, menuItems.size());
        ArrayList<e_2> groupItems = new ArrayList<>(groupPreset.size());

        for (GroupPreset preset : groupPreset) {
            // A null sub item array marks a standalone item, and it is skipped when no item has
            // that id.
            if (preset.subItemIds == null) {
                e_2 item = findMenuItem(menuItems, preset.itemId);
                if (item != null) {
                    groupItems.add(item);
                }
            } else {
                ArrayList<e_2> subItems = new ArrayList<>(preset.subItemIds.length);
                // Sub ids with no matching item are dropped, so a group holds only items that are
                // present.
                for (int id : preset.subItemIds) {
                    e_2 item = findMenuItem(menuItems, id);
                    if (item != null) {
                        subItems.add(item);
                    }
                }

                // A group whose sub items were all missing is left out entirely.
                if (!subItems.isEmpty()) {
                    e_2 group = findMenuItem(menuItems, preset.itemId);
                    if (group == null) {
                        // A new group takes the first found sub item's position and is built
                        // around that item, and its submenu does not open on click.
                        group = e_2.b(preset.itemId, subItems.get(0).getPosition(), areGeneratedGroupItemsSelectable(), subItems, subItems.get(0));
                        group.setOpenSubmenuOnClick(false);
                    } else {
                        // The default selection is read before the sub items are reassigned and
                        // then set again.
                        e_2 defaultSubItem = group.getDefaultSelectedMenuItem();
                        group.n = subItems;
                        group.setDefaultSelectedMenuItem(defaultSubItem);
                    }
                    groupItems.add(group);
                }
            }
        }

        return super.groupMenuItems(groupItems, maxVisibleItems);
    }

    /**
     * Looks at top-level items and one level of their sub items, returning the first id match or
     * null.
     */
    private e_2 findMenuItem(final List<e_2> items, int id) {
        for (e_2 item : items) {
            if (item.getId() == id) {
                return item;
            } else if (item.getSubMenuItems() != null) {
                for (e_2 subItem : item.getSubMenuItems()) {
                    if (subItem.getId() == id) {
                        return subItem;
                    }
                }
            }
        }
        return null;
    }

    public abstract List<GroupPreset> getGroupPreset(int maxVisibleItems, int itemCount);
}
