/*
 * Caches the avatar, title and subtitle views of item_connection_cell under a LinearLayout root.
 * The constructor is private, so every instance comes from bind, either directly or through one of
 * the two inflate overloads, and every field is therefore non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code item_connection_cell}.
 */
public final class ItemConnectionCellBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView itemConnectionCellAvatar;
    public final TextView itemConnectionCellTitle;
    public final TextView itemConnectionCellSubtitle;

    /**
     * Private, so the only way to build an instance is through bind's null checks.
     */
    private ItemConnectionCellBinding(LinearLayout rootView, ImageView itemConnectionCellAvatar, TextView itemConnectionCellTitle, TextView itemConnectionCellSubtitle) {
        this.rootView = rootView;
        this.itemConnectionCellAvatar = itemConnectionCellAvatar;
        this.itemConnectionCellTitle = itemConnectionCellTitle;
        this.itemConnectionCellSubtitle = itemConnectionCellSubtitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching. Without a parent, the inflater ignores the
     * root's layout_ attributes, so the caller must supply layout parameters when it adds the
     * view.
     */
    public static ItemConnectionCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemConnectionCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With a non-null parent, the root's layout_ attributes are applied through parameters
        // generated by that parent's type, even though attaching is left to the step after.
        View root = inflater.inflate(R.layout.item_connection_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ItemConnectionCellBinding bind(View rootView) {
        // Checks go avatar, title, subtitle. A missing avatar throws before the text views are
        // examined.
        ImageView itemConnectionCellAvatar = (ImageView) ViewFinder.findChildViewById(R.id.itemConnectionCellAvatar, rootView);
        if (itemConnectionCellAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemConnectionCellAvatar));
        }
        TextView itemConnectionCellTitle = (TextView) ViewFinder.findChildViewById(R.id.itemConnectionCellTitle, rootView);
        if (itemConnectionCellTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemConnectionCellTitle));
        }
        TextView itemConnectionCellSubtitle = (TextView) ViewFinder.findChildViewById(R.id.itemConnectionCellSubtitle, rootView);
        if (itemConnectionCellSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemConnectionCellSubtitle));
        }
        // Fails with a ClassCastException if the given root is not a LinearLayout.
        return new ItemConnectionCellBinding((LinearLayout) rootView, itemConnectionCellAvatar, itemConnectionCellTitle, itemConnectionCellSubtitle);
    }
}
