/*
 * Holds the root ConstraintLayout and the six child views of a compact prompt row, all handed in
 * by whoever constructs it. The class has no inflate or bind, so the caller must find each view
 * itself before building the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The binding of item_prompt_compact_cell: the compact prompt row of My tasks and the caught-up
 * catchup group (drag handle, metadata, prefix label, status icon, title, unread dot).
 */
public final class PromptCompactCellBinding implements ViewBinding {
    public final ImageView itemPromptCompactCellDragHandle;
    public final TextView itemPromptCompactCellMetadataText;
    public final TextView itemPromptCompactCellPrefixLabel;
    public final ImageView itemPromptCompactCellStatusIcon;
    public final TextView itemPromptCompactCellTitle;
    public final View itemPromptCompactCellUnreadIndicator;
    private final ConstraintLayout rootView;

    /**
     * The shorter parameter names map one-to-one onto the long field names; values are stored
     * without null checks, so a missing view shows up only when its field is used.
     */
    public PromptCompactCellBinding(ConstraintLayout rootView, ImageView dragHandle, TextView metadataText,
                                    TextView prefixLabel, ImageView statusIcon, TextView title,
                                    View unreadIndicator) {
        this.rootView = rootView;
        this.itemPromptCompactCellDragHandle = dragHandle;
        this.itemPromptCompactCellMetadataText = metadataText;
        this.itemPromptCompactCellPrefixLabel = prefixLabel;
        this.itemPromptCompactCellStatusIcon = statusIcon;
        this.itemPromptCompactCellTitle = title;
        this.itemPromptCompactCellUnreadIndicator = unreadIndicator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
