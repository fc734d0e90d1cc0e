/*
 * Wraps an inflated item_prompt_creation_document_cell layout in typed references to its root
 * LinearLayout and four children: two ImageViews and two TextViews. A caller can go through
 * inflate, which builds the view tree and hands its root to bind. A caller can also pass an
 * existing root straight to bind. bind looks up each child in turn, stops at the first one
 * missing, and builds the binding only once all four are found. The references are final, so a
 * different view tree needs a new binding.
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
 * View binding of {@code item_prompt_creation_document_cell}.
 */
public final class ItemObroTiaDocumentCellBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView icon;
    public final TextView filenameLabel;
    public final TextView fileTypeLabel;
    public final ImageView remove;

    /**
     * The constructor is public, so a caller can build a binding from views it already holds; it
     * stores them exactly as given and checks none of them for null.
     */
    public ItemObroTiaDocumentCellBinding(LinearLayout rootView, ImageView icon, TextView filenameLabel, TextView fileTypeLabel, ImageView remove) {
        this.rootView = rootView;
        this.icon = icon;
        this.filenameLabel = filenameLabel;
        this.fileTypeLabel = fileTypeLabel;
        this.remove = remove;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemObroTiaDocumentCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root can take layout params from it, but attaching stays
        // false. With true, inflate would return the parent instead of the new root, and bind
        // needs the root. When attachToParent is true the parent must be non-null, or addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_prompt_creation_document_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ItemObroTiaDocumentCellBinding bind(View rootView) {
        // Children are checked in field order. If both the icon and the remove view are missing,
        // the exception names only the icon's id, and the later lookups never run.
        ImageView icon = (ImageView) ViewFinder.findChildViewById(R.id.itemPromptCreationDocumentCellIcon, rootView);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemPromptCreationDocumentCellIcon));
        }
        TextView filenameLabel = (TextView) ViewFinder.findChildViewById(R.id.itemPromptCreationDocumentCellFilenameLabel, rootView);
        if (filenameLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemPromptCreationDocumentCellFilenameLabel));
        }
        TextView fileTypeLabel = (TextView) ViewFinder.findChildViewById(R.id.itemPromptCreationDocumentCellFileTypeLabel, rootView);
        if (fileTypeLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemPromptCreationDocumentCellFileTypeLabel));
        }
        ImageView remove = (ImageView) ViewFinder.findChildViewById(R.id.itemPromptCreationDocumentCellRemove, rootView);
        if (remove == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemPromptCreationDocumentCellRemove));
        }
        // The cast throws a ClassCastException if the view given to bind is not a LinearLayout,
        // even when all four children were found.
        return new ItemObroTiaDocumentCellBinding((LinearLayout) rootView, icon, filenameLabel, fileTypeLabel, remove);
    }
}
