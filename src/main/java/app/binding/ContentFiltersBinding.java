package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.ViewFinder;

import com.brivotor.android.getbusy.R;

public final class ContentFiltersBinding implements r4.a_2 {
    public final TextView emptyMessage;
    public final TextView error;
    public final ProgressBar progress;
    public final RecyclerView recycler;

    public ContentFiltersBinding(View view, TextView emptyMessageView, TextView errorView, ProgressBar progressBar, RecyclerView recyclerView) {

        this.emptyMessage = emptyMessageView;
        this.error = errorView;
        this.progress = progressBar;
        this.recycler = recyclerView;
    }

    /**
     * Looks up each required child in order; i always holds the ID being looked up, so the error
     * names the first missing view.
     */
    public static ContentFiltersBinding bind(View view) {
        int i = R.id.contentFiltersEmptyMessage;
        TextView emptyMessageView = (TextView) ViewFinder.findChildView(R.id.contentFiltersEmptyMessage, view);
        if (emptyMessageView != null) {
            i = R.id.contentFiltersError;
            TextView errorView = (TextView) ViewFinder.findChildView(R.id.contentFiltersError, view);
            if (errorView != null) {
                i = R.id.contentFiltersProgressIndicator;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(R.id.contentFiltersProgressIndicator, view);
                if (progressBar != null) {
                    i = R.id.contentFiltersRecycler;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(R.id.contentFiltersRecycler, view);
                    if (recyclerView != null) {
                        return new ContentFiltersBinding(view, emptyMessageView, errorView, progressBar, recyclerView);
                    }
                }
            }
        }
        // Reached only when a lookup returns null; for example a missing error view reports the
        // contentFiltersError resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
