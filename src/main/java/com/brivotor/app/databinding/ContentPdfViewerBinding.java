/*
 * Binds a layout holding a single FrameLayout, found by id and intended as a fragment container.
 * inflate creates the layout from its resource and passes the root to bind, which throws when the
 * container is absent.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code content_pdf_viewer}.
 */
public final class ContentPdfViewerBinding implements ViewBinding {
    private final View rootView;
    public final FrameLayout contentPdfViewerFragmentContainer;

    /**
     * Private, so the container reference is always the non-null view checked in bind.
     */
    private ContentPdfViewerBinding(View rootView, FrameLayout contentPdfViewerFragmentContainer) {
        this.rootView = rootView;
        this.contentPdfViewerFragmentContainer = contentPdfViewerFragmentContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentPdfViewerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; false is passed to inflate so the
     * layout root, not the parent, comes back.
     */
    public static ContentPdfViewerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_pdf_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ContentPdfViewerBinding bind(View rootView) {
        // A view of another class under this id fails the FrameLayout cast; a missing id gives
        // null and throws below with the id's resource name.
        FrameLayout contentPdfViewerFragmentContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.contentPdfViewerFragmentContainer, rootView);
        if (contentPdfViewerFragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentPdfViewerFragmentContainer));
        }
        // The root stored is the view given to bind, which getRoot returns.
        return new ContentPdfViewerBinding((View) rootView, contentPdfViewerFragmentContainer);
    }
}
