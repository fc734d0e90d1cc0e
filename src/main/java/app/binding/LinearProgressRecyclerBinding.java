/*
 * Holds a root view plus a linear layout, a text view, a progress bar and a recycler view. getRoot
 * returns the plain root View, not the linear layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class LinearProgressRecyclerBinding implements ViewBinding {
    public final LinearLayout linearLayout;
    public final TextView textView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    /**
     * Typed as View, so the binding places no constraint on the root's class; callers needing
     * LinearLayout methods must use linearLayout or cast.
     */
    private final View rootView;

    /**
     * The root view comes first, before the four child views.
     */
    public LinearProgressRecyclerBinding(View rootView, LinearLayout linearLayout, TextView textView,
                                         ProgressBar progressBar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
