/*
 * A static helper for Java binding code that forwards to ViewBindings.findChildViewById with its
 * two arguments in the opposite order.
 */
package app.theme;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Finds the views of a binding below its root.
 */
public final class ViewFinder {
    /**
     * Private, so the class holds only its static method.
     */
    private ViewFinder() {
    }

    /**
     * The first view with the given id found below one of the root's direct children (the root
     * itself is not matched), or null when the root has no children or none holds the id.
     */
    public static View findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
