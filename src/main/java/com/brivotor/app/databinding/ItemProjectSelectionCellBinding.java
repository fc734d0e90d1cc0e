/*
 * Inflates a project selection cell, or wraps an inflated one, and exposes its label and tick
 * image. Both inflate overloads hand their root to bind. bind finds the two children with
 * findViewById, throws one NullPointerException naming the root's id if either is missing, and
 * casts the given view to LinearLayout as the binding's root.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.brivotor.android.getbusy.R;

/**
 * View binding of the item_project_selection_cell layout: its root and the views the code looks up.
 */
public final class ItemProjectSelectionCellBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemProjectSelectionCellLabel;

    @NonNull
    public final ImageView itemProjectSelectionCellTick;

    private ItemProjectSelectionCellBinding(@NonNull LinearLayout rootView, @NonNull TextView itemProjectSelectionCellLabel, @NonNull ImageView itemProjectSelectionCellTick) {
        this.rootView = rootView;
        this.itemProjectSelectionCellLabel = itemProjectSelectionCellLabel;
        this.itemProjectSelectionCellTick = itemProjectSelectionCellTick;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProjectSelectionCellBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the cell gets no layout params from one, and the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProjectSelectionCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the cell's root and not parent. Parent only supplies layout
        // params, and addView below attaches when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_project_selection_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of the layout found under [rootView] (the layout's own root, or a view that includes it).
     */
    @NonNull
    public static ItemProjectSelectionCellBinding bind(@NonNull View rootView) {
        TextView itemProjectSelectionCellLabel = rootView.findViewById(R.id.item_project_selection_cell_label);
        ImageView itemProjectSelectionCellTick = rootView.findViewById(R.id.item_project_selection_cell_tick);
        if (itemProjectSelectionCellLabel == null || itemProjectSelectionCellTick == null) {
            throw new NullPointerException("Missing a required view in " + rootView.getResources().getResourceName(rootView.getId()));
        }
        // The given view itself must be a LinearLayout. Any other view throws ClassCastException
        // here, after both children were found.
        return new ItemProjectSelectionCellBinding((LinearLayout) rootView, itemProjectSelectionCellLabel, itemProjectSelectionCellTick);
    }
}
