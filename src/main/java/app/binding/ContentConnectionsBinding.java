/*
 * Keeps direct references to the six children of a content layout: a list, a progress bar, an
 * empty-state text, and an error block with its message and retry button. inflate turns the layout
 * resource into a root and passes it to bind. bind also works on a root inflated elsewhere. Only
 * bind calls the private constructor, and it checks each child first, so callers never see a null
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code content_connections}.
 */
public final class ContentConnectionsBinding implements ViewBinding {
    /**
     * Typed as View because the root is not cast.
     */
    private final View rootView;
    public final RecyclerView contentConnectionsRecycler;
    public final ProgressBar contentConnectionsProgressIndicator;
    public final TextView contentConnectionsEmptyMessage;
    public final LinearLayout contentConnectionsError;
    public final TextView contentConnectionsErrorMessage;
    public final Button contentConnectionsErrorRetryButton;

    private ContentConnectionsBinding(View rootView, RecyclerView contentConnectionsRecycler, ProgressBar contentConnectionsProgressIndicator, TextView contentConnectionsEmptyMessage, LinearLayout contentConnectionsError, TextView contentConnectionsErrorMessage, Button contentConnectionsErrorRetryButton) {
        this.rootView = rootView;
        this.contentConnectionsRecycler = contentConnectionsRecycler;
        this.contentConnectionsProgressIndicator = contentConnectionsProgressIndicator;
        this.contentConnectionsEmptyMessage = contentConnectionsEmptyMessage;
        this.contentConnectionsError = contentConnectionsError;
        this.contentConnectionsErrorMessage = contentConnectionsErrorMessage;
        this.contentConnectionsErrorRetryButton = contentConnectionsErrorRetryButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentConnectionsBinding inflate(LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, so the root gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    public static ContentConnectionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false flag stops inflate from attaching; parent is still used for the root's layout
        // params.
        View root = inflater.inflate(R.layout.content_connections, parent, false);
        // Attaches by hand when asked. Passing true with a null parent throws here.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches under the new root, not under parent.
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ContentConnectionsBinding bind(View rootView) {
        // Children are looked up and checked one by one in field order, so only the first missing
        // id is reported.
        RecyclerView contentConnectionsRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.contentConnectionsRecycler, rootView);
        if (contentConnectionsRecycler == null) {
            // The message carries the id's full resource name from getResourceName.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionsRecycler));
        }
        // Each cast throws ClassCastException if a view with this id has a different class.
        ProgressBar contentConnectionsProgressIndicator = (ProgressBar) ViewFinder.findChildViewById(R.id.contentConnectionsProgressIndicator, rootView);
        if (contentConnectionsProgressIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionsProgressIndicator));
        }
        TextView contentConnectionsEmptyMessage = (TextView) ViewFinder.findChildViewById(R.id.contentConnectionsEmptyMessage, rootView);
        if (contentConnectionsEmptyMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionsEmptyMessage));
        }
        LinearLayout contentConnectionsError = (LinearLayout) ViewFinder.findChildViewById(R.id.contentConnectionsError, rootView);
        if (contentConnectionsError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionsError));
        }
        TextView contentConnectionsErrorMessage = (TextView) ViewFinder.findChildViewById(R.id.contentConnectionsErrorMessage, rootView);
        if (contentConnectionsErrorMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionsErrorMessage));
        }
        Button contentConnectionsErrorRetryButton = (Button) ViewFinder.findChildViewById(R.id.contentConnectionsErrorRetryButton, rootView);
        if (contentConnectionsErrorRetryButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionsErrorRetryButton));
        }
        // Reached only when all six lookups found a view.
        return new ContentConnectionsBinding((View) rootView, contentConnectionsRecycler, contentConnectionsProgressIndicator, contentConnectionsEmptyMessage, contentConnectionsError, contentConnectionsErrorMessage, contentConnectionsErrorRetryButton);
    }
}
