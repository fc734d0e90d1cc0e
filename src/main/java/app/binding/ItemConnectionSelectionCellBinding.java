/*
 * Caches five children of item_connection_selection_cell under a ConstraintLayout root: an avatar
 * image, name and name-suffix text views, an email text view, and an add icon image. inflate
 * builds the tree and hands it to bind. bind resolves the children in declaration order and throws
 * at the first one absent. Only after all five are found does it call the private constructor, so
 * every field of an instance is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code item_connection_selection_cell}.
 */
public final class ItemConnectionSelectionCellBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, unlike the LinearLayout and FrameLayout roots of the other
     * bindings here; bind casts to exactly this type.
     */
    private final ConstraintLayout rootView;
    public final ImageView itemConnectionSelectionCellAvatar;
    public final TextView itemConnectionSelectionCellNameText;
    public final TextView itemConnectionSelectionCellNameSuffixText;
    public final TextView itemConnectionSelectionCellEmailText;
    public final ImageView itemConnectionSelectionCellAddIcon;

    /**
     * Private and reached only from bind, so the five child arguments are never null.
     */
    private ItemConnectionSelectionCellBinding(ConstraintLayout rootView, ImageView itemConnectionSelectionCellAvatar, TextView itemConnectionSelectionCellNameText, TextView itemConnectionSelectionCellNameSuffixText, TextView itemConnectionSelectionCellEmailText, ImageView itemConnectionSelectionCellAddIcon) {
        this.rootView = rootView;
        this.itemConnectionSelectionCellAvatar = itemConnectionSelectionCellAvatar;
        this.itemConnectionSelectionCellNameText = itemConnectionSelectionCellNameText;
        this.itemConnectionSelectionCellNameSuffixText = itemConnectionSelectionCellNameSuffixText;
        this.itemConnectionSelectionCellEmailText = itemConnectionSelectionCellEmailText;
        this.itemConnectionSelectionCellAddIcon = itemConnectionSelectionCellAddIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, which means the root's layout_ attributes are
     * ignored until the caller supplies layout parameters.
     */
    public static ItemConnectionSelectionCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemConnectionSelectionCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout parameters. The addView that follows is the
        // sole path that attaches the view.
        View root = inflater.inflate(R.layout.item_connection_selection_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ItemConnectionSelectionCellBinding bind(View rootView) {
        // Checks run avatar, name, name suffix, email, add icon. A missing avatar throws before
        // the four later ids are looked up.
        ImageView itemConnectionSelectionCellAvatar = (ImageView) ViewFinder.findChildViewById(R.id.itemConnectionSelectionCellAvatar, rootView);
        if (itemConnectionSelectionCellAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemConnectionSelectionCellAvatar));
        }
        TextView itemConnectionSelectionCellNameText = (TextView) ViewFinder.findChildViewById(R.id.itemConnectionSelectionCellNameText, rootView);
        if (itemConnectionSelectionCellNameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemConnectionSelectionCellNameText));
        }
        TextView itemConnectionSelectionCellNameSuffixText = (TextView) ViewFinder.findChildViewById(R.id.itemConnectionSelectionCellNameSuffixText, rootView);
        if (itemConnectionSelectionCellNameSuffixText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemConnectionSelectionCellNameSuffixText));
        }
        TextView itemConnectionSelectionCellEmailText = (TextView) ViewFinder.findChildViewById(R.id.itemConnectionSelectionCellEmailText, rootView);
        if (itemConnectionSelectionCellEmailText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemConnectionSelectionCellEmailText));
        }
        // The add icon is looked up last, so if it is the only missing id, the other four lookups
        // still run first.
        ImageView itemConnectionSelectionCellAddIcon = (ImageView) ViewFinder.findChildViewById(R.id.itemConnectionSelectionCellAddIcon, rootView);
        if (itemConnectionSelectionCellAddIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemConnectionSelectionCellAddIcon));
        }
        // Throws a ClassCastException when the root is not a ConstraintLayout, even though all
        // five children were found.
        return new ItemConnectionSelectionCellBinding((ConstraintLayout) rootView, itemConnectionSelectionCellAvatar, itemConnectionSelectionCellNameText, itemConnectionSelectionCellNameSuffixText, itemConnectionSelectionCellEmailText, itemConnectionSelectionCellAddIcon);
    }
}
