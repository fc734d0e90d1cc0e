/*
 * Binds the content_edit_comment layout to its text input and progress overlay. Both lookups go
 * through one helper that throws, naming the id, when a child is absent.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code content_edit_comment}.
 */
public final class ContentEditCommentBinding implements ViewBinding {
    private final View rootView;
    public final EditText contentEditCommentInput;
    public final View contentEditCommentProgressOverlay;

    /**
     * Public, so a caller can build an instance from views it already holds, which skips the
     * lookup and its null checks entirely.
     */
    public ContentEditCommentBinding(View rootView, EditText contentEditCommentInput, View contentEditCommentProgressOverlay) {
        this.rootView = rootView;
        this.contentEditCommentInput = contentEditCommentInput;
        this.contentEditCommentProgressOverlay = contentEditCommentProgressOverlay;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, then adds the root to parent by hand when asked. With
     * attachToParent true, parent must be non-null.
     */
    public static ContentEditCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_edit_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ContentEditCommentBinding bind(View rootView) {
        // Java evaluates arguments left to right, so the input is looked up before the overlay,
        // and a missing input is the one reported.
        return new ContentEditCommentBinding((View) rootView,
                (EditText) find(rootView, R.id.contentEditCommentInput),
                (View) find(rootView, R.id.contentEditCommentProgressOverlay));
    }

    /**
     * Returns the child found under id, or throws a NullPointerException whose message carries the
     * id's resource name; the caller's cast then checks the class.
     */
    private static View find(View rootView, int id) {
        View view = ViewFinder.findChildViewById(id, rootView);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
