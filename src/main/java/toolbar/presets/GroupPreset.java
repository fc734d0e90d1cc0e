/*
 * Describes one slot of a toolbar layout: an item id, plus optional sub item ids when the slot is
 * a group. Group ids outside a fixed list are reported in the log but still accepted, and three
 * known item ids are swapped for their group counterparts.
 */
package toolbar.presets;

import android.content.Context;
import android.util.Log;

import com.brivotor.android.getbusy.R;
import com.pspdfkit.internal.cn_2;
import com.pspdfkit.internal.rg_2;
import com.pspdfkit.internal.v_2;

import java.util.Arrays;
import java.util.List;

/**
 * Describes what {@see MenuItem} a group will collect and display.
 */
public final class GroupPreset {
    /**
     * Ids accepted as group item ids without a logged error.
     */
    public static final List<Integer> validGroupIds = Arrays.asList(
            R.id.pspdf__annotation_creation_toolbar_group_markup,
            R.id.pspdf__annotation_creation_toolbar_group_measurement,
            R.id.pspdf__annotation_creation_toolbar_group_drawing,
            R.id.pspdf__annotation_creation_toolbar_group_writing,
            R.id.pspdf__annotation_creation_toolbar_group_multimedia,
            R.id.pspdf__annotation_creation_toolbar_group_undo_redo,
            R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
            R.id.pspdf__annotation_editing_toolbar_group_copy_cut,
            R.id.pspdf__annotation_editing_toolbar_group_inspector,
            R.id.pspdf__annotation_editing_toolbar_group_edit_share,
            R.id.pspdf__document_editing_toolbar_group_more
    );

    public final int[] subItemIds;
    public final int itemId;

    public GroupPreset(int[] subItemIds, int itemId) {
        // Only presets with sub items are checked, so a standalone item may use any id.
        if (!validGroupIds.contains(itemId) && subItemIds != null) {
            // The Context from rg_2.e() may be null, and then a fixed text names the valid ids.
            Context context = rg_2.e();

            final String id;
            final String validIds;

            if (context != null) {
                id = context.getResources().getResourceEntryName(itemId);
                validIds = v_2.a("are ").append(cn_2.a(context, validGroupIds)).toString();
            } else {
                id = "unknown";
                validIds = "start with pspdf__annotation_creation_toolbar_group or pspdf__annotation_editing_toolbar_group";
            }

            // The exception is only attached to the log entry. It is not thrown, so construction
            // continues.
            String message = String.format("Illegal id (%s) was passed in for group MenuItem. Valid ids %s. This will throw an exception starting with PSPDFKit for Android 7.0", id, validIds);
            Log.e("PSPDFKit", message, new IllegalArgumentException(message));

            // Replace known item ids with the matching group ids.
            if (itemId == R.id.pspdf__annotation_creation_toolbar_item_undo_redo) {
                itemId = R.id.pspdf__annotation_creation_toolbar_group_undo_redo;
            } else if (itemId == R.id.pspdf__annotation_editing_toolbar_item_undo_redo) {
                itemId = R.id.pspdf__annotation_editing_toolbar_group_undo_redo;
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_more) {
                itemId = R.id.pspdf__document_editing_toolbar_group_more;
            }
        }

        // Stores the id after any replacement, so an undo/redo or more item id passed as a group
        // becomes the matching group id.
        this.itemId = itemId;
        this.subItemIds = subItemIds;
    }

    public GroupPreset() {
        // Calling this constructor always fails, because throw null raises a NullPointerException.
        throw null;
    }
}
