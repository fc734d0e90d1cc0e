/*
 * Inflates the relationship property item, or wraps an inflated one, and exposes its name and
 * value texts under a LinearLayout root. Both inflate overloads end in bind. bind resolves each
 * text through ViewFinder, throws NullPointerException with the id's resource name for the first
 * one absent, and casts the given view to LinearLayout.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code item_relationship_property}.
 */
public final class ItemRelationshipPropertyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView itemRelationshipPropertyName;
    public final TextView itemRelationshipPropertyValue;

    private ItemRelationshipPropertyBinding(LinearLayout rootView, TextView itemRelationshipPropertyName, TextView itemRelationshipPropertyValue) {
        this.rootView = rootView;
        this.itemRelationshipPropertyName = itemRelationshipPropertyName;
        this.itemRelationshipPropertyValue = itemRelationshipPropertyValue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemRelationshipPropertyBinding inflate(LayoutInflater inflater) {
        // No parent means no parent layout params, and the root is left for the caller to attach.
        return inflate(inflater, null, false);
    }

    public static ItemRelationshipPropertyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the item's root instead of parent. Attaching happens below
        // and needs a non-null parent when requested.
        View root = inflater.inflate(R.layout.item_relationship_property, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ItemRelationshipPropertyBinding bind(View rootView) {
        // The name is checked first, so when both texts are absent the error names only the name's
        // id.
        TextView itemRelationshipPropertyName = (TextView) ViewFinder.findChildViewById(R.id.itemRelationshipPropertyName, rootView);
        if (itemRelationshipPropertyName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemRelationshipPropertyName));
        }
        TextView itemRelationshipPropertyValue = (TextView) ViewFinder.findChildViewById(R.id.itemRelationshipPropertyValue, rootView);
        if (itemRelationshipPropertyValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemRelationshipPropertyValue));
        }
        // The given view itself must be a LinearLayout, or this cast throws ClassCastException
        // after both lookups have passed.
        return new ItemRelationshipPropertyBinding((LinearLayout) rootView, itemRelationshipPropertyName, itemRelationshipPropertyValue);
    }
}
