/*
 * Binds the item_suggested_connection_cell layout to its root LinearLayout, an avatar ImageView
 * and a title TextView. The one-argument inflate delegates to the three-argument form with no
 * parent. That form inflates and passes the root to bind. bind checks both children and is the
 * only caller of the private constructor, so a binding never holds a null view.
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
 * View binding of {@code item_suggested_connection_cell}.
 */
public final class ItemSuggestedConnectionCellBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView itemSuggestedConnectionCellAvatar;
    public final TextView itemSuggestedConnectionCellTitle;

    private ItemSuggestedConnectionCellBinding(LinearLayout rootView, ImageView itemSuggestedConnectionCellAvatar, TextView itemSuggestedConnectionCellTitle) {
        this.rootView = rootView;
        this.itemSuggestedConnectionCellAvatar = itemSuggestedConnectionCellAvatar;
        this.itemSuggestedConnectionCellTitle = itemSuggestedConnectionCellTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and false, the new root has no parent-derived layout params and stays
     * detached until the caller adds it somewhere.
     */
    public static ItemSuggestedConnectionCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSuggestedConnectionCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added afterwards so that bind always receives the
        // new root instead of the parent.
        View root = inflater.inflate(R.layout.item_suggested_connection_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ItemSuggestedConnectionCellBinding bind(View rootView) {
        // The avatar is checked first; when both children are missing, the exception names only
        // the avatar id.
        ImageView itemSuggestedConnectionCellAvatar = (ImageView) ViewFinder.findChildViewById(R.id.itemSuggestedConnectionCellAvatar, rootView);
        if (itemSuggestedConnectionCellAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemSuggestedConnectionCellAvatar));
        }
        TextView itemSuggestedConnectionCellTitle = (TextView) ViewFinder.findChildViewById(R.id.itemSuggestedConnectionCellTitle, rootView);
        if (itemSuggestedConnectionCellTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemSuggestedConnectionCellTitle));
        }
        // The cast throws a ClassCastException unless the given root is a LinearLayout.
        return new ItemSuggestedConnectionCellBinding((LinearLayout) rootView, itemSuggestedConnectionCellAvatar, itemSuggestedConnectionCellTitle);
    }
}
