/*
 * Holds the views of a project row so callers reach the icon and the name label without looking
 * them up again. bind finds both children by id under the row's root and keeps them together with
 * that root.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brivotor.android.getbusy.R;

/**
 * Views of one project row (item_project_cell): the status icon and the project's name.
 */
public final class ItemProjectCellBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView itemProjectCellIcon;
    public final TextView itemProjectCellNameLabel;

    private ItemProjectCellBinding(LinearLayout rootView, ImageView icon, TextView nameLabel) {
        this.rootView = rootView;
        this.itemProjectCellIcon = icon;
        this.itemProjectCellNameLabel = nameLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The cast throws ClassCastException when the root is not a LinearLayout. findViewById returns
     * null for an id it cannot find, and that null is stored in the field as it is.
     */
    public static ItemProjectCellBinding bind(View rootView) {
        return new ItemProjectCellBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.item_project_cell_icon),
                rootView.findViewById(R.id.item_project_cell_name_label));
    }
}
