/*
 * Keeps a constraint layout root private and exposes it only through getRoot, while the two text
 * views are public fields. Unlike ConstraintTextPairBinding, this constructor takes the root first
 * and the two text views after it, in field order.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two text views in a constraint layout root.
 */
public final class ConstraintTextPairBinding2 implements ViewBinding {
    public final TextView textView;
    public final TextView textView2;
    private final ConstraintLayout rootView;

    public ConstraintTextPairBinding2(ConstraintLayout constraintLayout, TextView textView,
                                      TextView textView2) {
        this.rootView = constraintLayout;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
