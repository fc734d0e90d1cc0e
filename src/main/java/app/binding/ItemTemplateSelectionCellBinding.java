/*
 * Binds the item_template_selection_cell layout to its root LinearLayout, an icon ImageView and
 * three TextViews for name, prompt title and created text. inflate builds the view tree and passes
 * its root to bind. bind resolves all four ids with the platform's findViewById before checking
 * any of them, then builds the binding through the private constructor. The nullness annotations
 * record what bind guarantees: every field is non-null once an instance exists.
 */
package app.binding;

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
 * View binding of the item_template_selection_cell layout: its root and the views the code looks up.
 */
public final class ItemTemplateSelectionCellBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemTemplateSelectionCellIcon;

    @NonNull
    public final TextView itemTemplateSelectionCellName;

    @NonNull
    public final TextView itemTemplateSelectionCellPromptTitle;

    @NonNull
    public final TextView itemTemplateSelectionCellCreated;

    private ItemTemplateSelectionCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemTemplateSelectionCellIcon, @NonNull TextView itemTemplateSelectionCellName, @NonNull TextView itemTemplateSelectionCellPromptTitle, @NonNull TextView itemTemplateSelectionCellCreated) {
        this.rootView = rootView;
        this.itemTemplateSelectionCellIcon = itemTemplateSelectionCellIcon;
        this.itemTemplateSelectionCellName = itemTemplateSelectionCellName;
        this.itemTemplateSelectionCellPromptTitle = itemTemplateSelectionCellPromptTitle;
        this.itemTemplateSelectionCellCreated = itemTemplateSelectionCellCreated;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTemplateSelectionCellBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment; the caller adds the returned root to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTemplateSelectionCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept off in the inflate call so that it returns the new root, not the
        // parent. When attachToParent is true the nullable parent must in fact be non-null, or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_template_selection_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of the layout found under [rootView] (the layout's own root, or a view that includes it).
     */
    @NonNull
    public static ItemTemplateSelectionCellBinding bind(@NonNull View rootView) {
        // findViewById searches the given view itself and its descendants. The four ids use
        // underscore names, unlike the camel-case ids the other bindings resolve through
        // ViewFinder.
        ImageView itemTemplateSelectionCellIcon = rootView.findViewById(R.id.item_template_selection_cell_icon);
        TextView itemTemplateSelectionCellName = rootView.findViewById(R.id.item_template_selection_cell_name);
        TextView itemTemplateSelectionCellPromptTitle = rootView.findViewById(R.id.item_template_selection_cell_prompt_title);
        TextView itemTemplateSelectionCellCreated = rootView.findViewById(R.id.item_template_selection_cell_created);
        // All four results are tested in one condition, so the exception names the root's resource
        // id rather than the child that was missing. For example, a layout lacking only the
        // created label gives the same message as one lacking the icon.
        if (itemTemplateSelectionCellIcon == null || itemTemplateSelectionCellName == null || itemTemplateSelectionCellPromptTitle == null || itemTemplateSelectionCellCreated == null) {
            throw new NullPointerException("Missing a required view in " + rootView.getResources().getResourceName(rootView.getId()));
        }
        // Reached only when all four children exist; the cast still throws a ClassCastException if
        // the root is not a LinearLayout.
        return new ItemTemplateSelectionCellBinding((LinearLayout) rootView, itemTemplateSelectionCellIcon, itemTemplateSelectionCellName, itemTemplateSelectionCellPromptTitle, itemTemplateSelectionCellCreated);
    }
}
