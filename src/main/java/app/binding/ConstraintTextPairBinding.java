/*
 * Groups two text views with their constraint layout root, which the constructor takes last.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintTextPairBinding implements ViewBinding {
    public final ConstraintLayout constraintLayout;
    public final TextView textView;
    public final TextView textView2;

    /**
     * Both text parameters share one type, so swapping them compiles but exchanges textView and
     * textView2.
     */
    public ConstraintTextPairBinding(TextView textView, TextView textView2, ConstraintLayout rootView) {
        this.constraintLayout = rootView;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return constraintLayout;
    }
}
