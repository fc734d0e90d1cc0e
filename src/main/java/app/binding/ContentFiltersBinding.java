/*
 * Binds a screen that shows an empty-message text, an error text, a progress bar and a recycler.
 * bind looks each one up under the given view, in that order, and builds the binding only when all
 * four exist. The root is kept as the plain view passed in, without a cast, so any layout type is
 * accepted as the root.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.ViewFinder;

import com.brivotor.android.getbusy.R;

public final class ContentFiltersBinding implements ViewBinding {
    public final TextView emptyMessage;
    public final TextView error;
    public final ProgressBar progress;
    public final RecyclerView recycler;
    private final View rootView;

    public ContentFiltersBinding(View view, TextView emptyMessageView, TextView errorView, ProgressBar progressBar, RecyclerView recyclerView) {
        this.rootView = view;

        this.emptyMessage = emptyMessageView;
        this.error = errorView;
        this.progress = progressBar;
        this.recycler = recyclerView;
    }

    public static ContentFiltersBinding bind(View view) {
        // i always holds the id of the lookup in progress, so when a lookup returns null the
        // exception below names that id. Example: if the message and error views are found but the
        // progress bar is missing, i is contentFiltersProgressIndicator at the throw.
        int i = R.id.contentFiltersEmptyMessage;
        TextView emptyMessageView = (TextView) ViewFinder.findChildViewById(R.id.contentFiltersEmptyMessage, view);
        if (emptyMessageView != null) {
            i = R.id.contentFiltersError;
            TextView errorView = (TextView) ViewFinder.findChildViewById(R.id.contentFiltersError, view);
            if (errorView != null) {
                i = R.id.contentFiltersProgressIndicator;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.contentFiltersProgressIndicator, view);
                if (progressBar != null) {
                    i = R.id.contentFiltersRecycler;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.contentFiltersRecycler, view);
                    if (recyclerView != null) {
                        return new ContentFiltersBinding(view, emptyMessageView, errorView, progressBar, recyclerView);
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
