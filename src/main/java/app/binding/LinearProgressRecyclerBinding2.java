package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import r4.a_2;

/**
 * Holds an inner linear layout, a text view, a progress bar and a recycler view.
 */
public final class LinearProgressRecyclerBinding2 implements a_2 {
    public final LinearLayout linearLayout;
    public final TextView textView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * The root view is accepted but never stored, so only the four child views stay reachable.
     */
    public LinearProgressRecyclerBinding2(View rootView, LinearLayout linearLayout, TextView textView,
                                          ProgressBar progressBar, RecyclerView recyclerView) {
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
