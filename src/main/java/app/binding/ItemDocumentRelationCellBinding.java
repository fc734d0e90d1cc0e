/*
 * Binds the icon, label and remove views of item_document_relation_cell under a LinearLayout root.
 * Both inflate overloads end in bind, which finds each child and throws at the first missing id
 * before it calls the private constructor.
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
 * View binding of {@code item_document_relation_cell}.
 */
public final class ItemDocumentRelationCellBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView itemDocumentRelationCellIcon;
    public final TextView itemDocumentRelationCellLabel;
    /**
     * Declared as a plain View, so any widget type under this id satisfies bind, and callers see
     * only View's own methods on it.
     */
    public final View itemDocumentRelationCellRemove;

    /**
     * Private. Its arguments always come from bind's checked lookups.
     */
    private ItemDocumentRelationCellBinding(LinearLayout rootView, ImageView itemDocumentRelationCellIcon, TextView itemDocumentRelationCellLabel, View itemDocumentRelationCellRemove) {
        this.rootView = rootView;
        this.itemDocumentRelationCellIcon = itemDocumentRelationCellIcon;
        this.itemDocumentRelationCellLabel = itemDocumentRelationCellLabel;
        this.itemDocumentRelationCellRemove = itemDocumentRelationCellRemove;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent and false. The detached root gets no layout parameters from
     * its layout_ attributes.
     */
    public static ItemDocumentRelationCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDocumentRelationCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the add step under the method's control, so the root
        // is never added to parent twice.
        View root = inflater.inflate(R.layout.item_document_relation_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ItemDocumentRelationCellBinding bind(View rootView) {
        ImageView itemDocumentRelationCellIcon = (ImageView) ViewFinder.findChildViewById(R.id.itemDocumentRelationCellIcon, rootView);
        if (itemDocumentRelationCellIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemDocumentRelationCellIcon));
        }
        TextView itemDocumentRelationCellLabel = (TextView) ViewFinder.findChildViewById(R.id.itemDocumentRelationCellLabel, rootView);
        if (itemDocumentRelationCellLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemDocumentRelationCellLabel));
        }
        // Casting to View never fails here, so only absence of the id can stop the method at this
        // step.
        View itemDocumentRelationCellRemove = (View) ViewFinder.findChildViewById(R.id.itemDocumentRelationCellRemove, rootView);
        if (itemDocumentRelationCellRemove == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemDocumentRelationCellRemove));
        }
        // Fails with a ClassCastException if the given root is not a LinearLayout, after all three
        // lookups succeeded.
        return new ItemDocumentRelationCellBinding((LinearLayout) rootView, itemDocumentRelationCellIcon, itemDocumentRelationCellLabel, itemDocumentRelationCellRemove);
    }
}
