/*
 * Caches four views of item_connection_detail_document_cell: an icon, name and file-type text
 * views, and a progress bar, under a LinearLayout root. Instances come only from bind, since the
 * constructor is private. Both inflate overloads end in bind, so a binding always has all four
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code item_connection_detail_document_cell}.
 */
public final class ItemConnectionDetailDocumentCellBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView itemConnectionDetailDocumentCellIcon;
    public final TextView itemConnectionDetailDocumentCellName;
    public final TextView itemConnectionDetailDocumentCellFileType;
    /**
     * Held as a ProgressBar, so a view with this id whose type is not a ProgressBar fails the cast
     * in bind with a ClassCastException before the null check is reached.
     */
    public final ProgressBar itemConnectionDetailDocumentCellProgress;

    /**
     * Private. bind is the only caller, so none of these arguments can be null.
     */
    private ItemConnectionDetailDocumentCellBinding(LinearLayout rootView, ImageView itemConnectionDetailDocumentCellIcon, TextView itemConnectionDetailDocumentCellName, TextView itemConnectionDetailDocumentCellFileType, ProgressBar itemConnectionDetailDocumentCellProgress) {
        this.rootView = rootView;
        this.itemConnectionDetailDocumentCellIcon = itemConnectionDetailDocumentCellIcon;
        this.itemConnectionDetailDocumentCellName = itemConnectionDetailDocumentCellName;
        this.itemConnectionDetailDocumentCellFileType = itemConnectionDetailDocumentCellFileType;
        this.itemConnectionDetailDocumentCellProgress = itemConnectionDetailDocumentCellProgress;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false). No parent is involved, so the root's layout_
     * attributes are dropped until the caller adds it somewhere.
     */
    public static ItemConnectionDetailDocumentCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemConnectionDetailDocumentCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by the explicit addView below, not by the inflater, so the
        // root is never added twice.
        View root = inflater.inflate(R.layout.item_connection_detail_document_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ItemConnectionDetailDocumentCellBinding bind(View rootView) {
        // Lookups go icon, name, file type, progress. Each cast runs before its null check, so a
        // wrongly typed view throws a ClassCastException rather than this NullPointerException.
        ImageView itemConnectionDetailDocumentCellIcon = (ImageView) ViewFinder.findChildViewById(R.id.itemConnectionDetailDocumentCellIcon, rootView);
        if (itemConnectionDetailDocumentCellIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemConnectionDetailDocumentCellIcon));
        }
        TextView itemConnectionDetailDocumentCellName = (TextView) ViewFinder.findChildViewById(R.id.itemConnectionDetailDocumentCellName, rootView);
        if (itemConnectionDetailDocumentCellName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemConnectionDetailDocumentCellName));
        }
        TextView itemConnectionDetailDocumentCellFileType = (TextView) ViewFinder.findChildViewById(R.id.itemConnectionDetailDocumentCellFileType, rootView);
        if (itemConnectionDetailDocumentCellFileType == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemConnectionDetailDocumentCellFileType));
        }
        // The progress bar is checked last, so in a layout missing several of these ids, the error
        // names the earliest missing id in this order.
        ProgressBar itemConnectionDetailDocumentCellProgress = (ProgressBar) ViewFinder.findChildViewById(R.id.itemConnectionDetailDocumentCellProgress, rootView);
        if (itemConnectionDetailDocumentCellProgress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemConnectionDetailDocumentCellProgress));
        }
        // Cast of the root to LinearLayout, which is the last point where bind can fail.
        return new ItemConnectionDetailDocumentCellBinding((LinearLayout) rootView, itemConnectionDetailDocumentCellIcon, itemConnectionDetailDocumentCellName, itemConnectionDetailDocumentCellFileType, itemConnectionDetailDocumentCellProgress);
    }
}
