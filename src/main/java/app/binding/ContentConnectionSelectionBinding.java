/*
 * Keeps direct references to five children of a content layout: a list, an error block with its
 * text and retry button, and a progress bar. inflate creates the root from the layout resource and
 * hands it to bind, which also accepts a root already in place. The constructor is private, so
 * every instance comes from bind, and its checks leave no field null.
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
 * View binding of {@code content_connection_selection}.
 */
public final class ContentConnectionSelectionBinding implements ViewBinding {
    /**
     * A plain View, since the root is never cast to anything narrower.
     */
    private final View rootView;
    public final RecyclerView contentConnectionSelectionRecycler;
    public final LinearLayout contentConnectionSelectionError;
    public final TextView contentConnectionSelectionErrorText;
    public final Button contentConnectionSelectionErrorRetryButton;
    public final ProgressBar contentConnectionSelectionLoading;

    private ContentConnectionSelectionBinding(View rootView, RecyclerView contentConnectionSelectionRecycler, LinearLayout contentConnectionSelectionError, TextView contentConnectionSelectionErrorText, Button contentConnectionSelectionErrorRetryButton, ProgressBar contentConnectionSelectionLoading) {
        this.rootView = rootView;
        this.contentConnectionSelectionRecycler = contentConnectionSelectionRecycler;
        this.contentConnectionSelectionError = contentConnectionSelectionError;
        this.contentConnectionSelectionErrorText = contentConnectionSelectionErrorText;
        this.contentConnectionSelectionErrorRetryButton = contentConnectionSelectionErrorRetryButton;
        this.contentConnectionSelectionLoading = contentConnectionSelectionLoading;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentConnectionSelectionBinding inflate(LayoutInflater inflater) {
        // For a root with no parent: no parent layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ContentConnectionSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching is done below and only on request,
        // which throws if parent is null.
        View root = inflater.inflate(R.layout.content_connection_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind gets the new root, not parent, so ids are searched under the inflated view.
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ContentConnectionSelectionBinding bind(View rootView) {
        // Each lookup is checked at once, in field order. The first absent id throws, and the
        // later ones are never searched.
        RecyclerView contentConnectionSelectionRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.contentConnectionSelectionRecycler, rootView);
        if (contentConnectionSelectionRecycler == null) {
            // getResourceName gives the id's full package:type/entry name for the message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionSelectionRecycler));
        }
        // A view found under an id but of another class makes its cast throw ClassCastException,
        // not the null check's exception.
        LinearLayout contentConnectionSelectionError = (LinearLayout) ViewFinder.findChildViewById(R.id.contentConnectionSelectionError, rootView);
        if (contentConnectionSelectionError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionSelectionError));
        }
        TextView contentConnectionSelectionErrorText = (TextView) ViewFinder.findChildViewById(R.id.contentConnectionSelectionErrorText, rootView);
        if (contentConnectionSelectionErrorText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionSelectionErrorText));
        }
        Button contentConnectionSelectionErrorRetryButton = (Button) ViewFinder.findChildViewById(R.id.contentConnectionSelectionErrorRetryButton, rootView);
        if (contentConnectionSelectionErrorRetryButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionSelectionErrorRetryButton));
        }
        ProgressBar contentConnectionSelectionLoading = (ProgressBar) ViewFinder.findChildViewById(R.id.contentConnectionSelectionLoading, rootView);
        if (contentConnectionSelectionLoading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionSelectionLoading));
        }
        // All five children passed their checks, so no field is null.
        return new ContentConnectionSelectionBinding((View) rootView, contentConnectionSelectionRecycler, contentConnectionSelectionError, contentConnectionSelectionErrorText, contentConnectionSelectionErrorRetryButton, contentConnectionSelectionLoading);
    }
}
