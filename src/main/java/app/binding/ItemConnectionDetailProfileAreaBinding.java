/*
 * Binds the avatar image and two text views of item_connection_detail_profile_area under a
 * LinearLayout root. Instances are built only by bind, through a private constructor, whether the
 * call comes from a caller or from inflate. A failed lookup aborts the binding with a
 * NullPointerException naming the id.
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
 * View binding of {@code item_connection_detail_profile_area}.
 */
public final class ItemConnectionDetailProfileAreaBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView itemConnectionDetailProfileAreaAvatar;
    public final TextView itemConnectionDetailProfileAreaName;
    /**
     * Paired with itemConnectionDetailProfileAreaName, but looked up by its own id, so the two
     * text views are required independently.
     */
    public final TextView itemConnectionDetailProfileAreaNameSubtitle;

    /**
     * Private constructor. Every field value has passed bind's null check.
     */
    private ItemConnectionDetailProfileAreaBinding(LinearLayout rootView, ImageView itemConnectionDetailProfileAreaAvatar, TextView itemConnectionDetailProfileAreaName, TextView itemConnectionDetailProfileAreaNameSubtitle) {
        this.rootView = rootView;
        this.itemConnectionDetailProfileAreaAvatar = itemConnectionDetailProfileAreaAvatar;
        this.itemConnectionDetailProfileAreaName = itemConnectionDetailProfileAreaName;
        this.itemConnectionDetailProfileAreaNameSubtitle = itemConnectionDetailProfileAreaNameSubtitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds the layout with no parent, leaving the caller to add it to a container and to set its
     * layout parameters.
     */
    public static ItemConnectionDetailProfileAreaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemConnectionDetailProfileAreaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used here only to produce fitting layout parameters; adding the view is
        // decided on the next line.
        View root = inflater.inflate(R.layout.item_connection_detail_profile_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ItemConnectionDetailProfileAreaBinding bind(View rootView) {
        // Lookups follow avatar, name, then subtitle, and a missing avatar stops the method before
        // either text view is checked.
        ImageView itemConnectionDetailProfileAreaAvatar = (ImageView) ViewFinder.findChildViewById(R.id.itemConnectionDetailProfileAreaAvatar, rootView);
        if (itemConnectionDetailProfileAreaAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemConnectionDetailProfileAreaAvatar));
        }
        TextView itemConnectionDetailProfileAreaName = (TextView) ViewFinder.findChildViewById(R.id.itemConnectionDetailProfileAreaName, rootView);
        if (itemConnectionDetailProfileAreaName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemConnectionDetailProfileAreaName));
        }
        // The subtitle is checked last. It is required even if the layout shows it only sometimes,
        // so removing its id from the layout breaks bind.
        TextView itemConnectionDetailProfileAreaNameSubtitle = (TextView) ViewFinder.findChildViewById(R.id.itemConnectionDetailProfileAreaNameSubtitle, rootView);
        if (itemConnectionDetailProfileAreaNameSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemConnectionDetailProfileAreaNameSubtitle));
        }
        // The cast to LinearLayout throws a ClassCastException if bind was given a different root
        // type.
        return new ItemConnectionDetailProfileAreaBinding((LinearLayout) rootView, itemConnectionDetailProfileAreaAvatar, itemConnectionDetailProfileAreaName, itemConnectionDetailProfileAreaNameSubtitle);
    }
}
