/*
 * Holds the three text views of item_connection_detail_navigation, named prompts, documents and
 * projects, beneath a LinearLayout root. Both inflate overloads create the tree and pass it to
 * bind. bind looks up the children one at a time and calls the private constructor only when all
 * three exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code item_connection_detail_navigation}.
 */
public final class ItemConnectionDetailNavigationBinding implements ViewBinding {
    /**
     * The root is kept private and reachable only through getRoot, while the child views are
     * public final fields.
     */
    private final LinearLayout rootView;
    public final TextView itemConnectionDetailNavigationPrompts;
    public final TextView itemConnectionDetailNavigationDocuments;
    public final TextView itemConnectionDetailNavigationProjects;

    private ItemConnectionDetailNavigationBinding(LinearLayout rootView, TextView itemConnectionDetailNavigationPrompts, TextView itemConnectionDetailNavigationDocuments, TextView itemConnectionDetailNavigationProjects) {
        this.rootView = rootView;
        this.itemConnectionDetailNavigationPrompts = itemConnectionDetailNavigationPrompts;
        this.itemConnectionDetailNavigationDocuments = itemConnectionDetailNavigationDocuments;
        this.itemConnectionDetailNavigationProjects = itemConnectionDetailNavigationProjects;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating without a parent. The result is detached, and its root layout_
     * attributes are not applied.
     */
    public static ItemConnectionDetailNavigationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemConnectionDetailNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the if below is the only place the root can join
        // the parent.
        View root = inflater.inflate(R.layout.item_connection_detail_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ItemConnectionDetailNavigationBinding bind(View rootView) {
        // Order is prompts, documents, projects. When two are missing, the exception names the
        // first of these.
        TextView itemConnectionDetailNavigationPrompts = (TextView) ViewFinder.findChildViewById(R.id.itemConnectionDetailNavigationPrompts, rootView);
        if (itemConnectionDetailNavigationPrompts == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemConnectionDetailNavigationPrompts));
        }
        TextView itemConnectionDetailNavigationDocuments = (TextView) ViewFinder.findChildViewById(R.id.itemConnectionDetailNavigationDocuments, rootView);
        if (itemConnectionDetailNavigationDocuments == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemConnectionDetailNavigationDocuments));
        }
        TextView itemConnectionDetailNavigationProjects = (TextView) ViewFinder.findChildViewById(R.id.itemConnectionDetailNavigationProjects, rootView);
        if (itemConnectionDetailNavigationProjects == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemConnectionDetailNavigationProjects));
        }
        // A root that is not a LinearLayout throws a ClassCastException here, after all three text
        // views were found.
        return new ItemConnectionDetailNavigationBinding((LinearLayout) rootView, itemConnectionDetailNavigationPrompts, itemConnectionDetailNavigationDocuments, itemConnectionDetailNavigationProjects);
    }
}
