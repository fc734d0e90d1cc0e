/*
 * Inflates the team admin content layout, or wraps one already inflated, and exposes its recycler,
 * loading bar, error panel, error title and retry button. Both inflate overloads end in bind. bind
 * looks each child up through ViewFinder, casts it to its declared type, and throws
 * NullPointerException with the id's resource name when one is absent. Only bind calls the private
 * constructor, so every binding holds no null child.
 */
package com.brivotor.app.databinding;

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
 * View binding of {@code content_team_admin}.
 */
public final class ContentTeamAdminBinding implements ViewBinding {
    /**
     * The view handed to bind. It is kept as a plain View because bind accepts any view.
     */
    private final View rootView;
    public final RecyclerView contentTeamAdminRecycler;
    public final ProgressBar contentTeamAdminLoading;
    public final LinearLayout contentTeamAdminError;
    public final TextView contentTeamAdminErrorTitle;
    public final Button contentTeamAdminErrorRetryButton;

    private ContentTeamAdminBinding(View rootView, RecyclerView contentTeamAdminRecycler, ProgressBar contentTeamAdminLoading, LinearLayout contentTeamAdminError, TextView contentTeamAdminErrorTitle, Button contentTeamAdminErrorRetryButton) {
        this.rootView = rootView;
        this.contentTeamAdminRecycler = contentTeamAdminRecycler;
        this.contentTeamAdminLoading = contentTeamAdminLoading;
        this.contentTeamAdminError = contentTeamAdminError;
        this.contentTeamAdminErrorTitle = contentTeamAdminErrorTitle;
        this.contentTeamAdminErrorRetryButton = contentTeamAdminErrorRetryButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentTeamAdminBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is inflated without parent layout params and is not attached;
        // the caller must add it somewhere.
        return inflate(inflater, null, false);
    }

    public static ContentTeamAdminBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns this layout's root and not
        // parent. Parent is still used for layout params, and the view is added below only when
        // asked.
        View root = inflater.inflate(R.layout.content_team_admin, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ContentTeamAdminBinding bind(View rootView) {
        // The cast runs before the null check, so a view with this id but of another type throws
        // ClassCastException rather than the message below.
        RecyclerView contentTeamAdminRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.contentTeamAdminRecycler, rootView);
        if (contentTeamAdminRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentTeamAdminRecycler));
        }
        ProgressBar contentTeamAdminLoading = (ProgressBar) ViewFinder.findChildViewById(R.id.contentTeamAdminLoading, rootView);
        if (contentTeamAdminLoading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentTeamAdminLoading));
        }
        LinearLayout contentTeamAdminError = (LinearLayout) ViewFinder.findChildViewById(R.id.contentTeamAdminError, rootView);
        if (contentTeamAdminError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentTeamAdminError));
        }
        TextView contentTeamAdminErrorTitle = (TextView) ViewFinder.findChildViewById(R.id.contentTeamAdminErrorTitle, rootView);
        if (contentTeamAdminErrorTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentTeamAdminErrorTitle));
        }
        Button contentTeamAdminErrorRetryButton = (Button) ViewFinder.findChildViewById(R.id.contentTeamAdminErrorRetryButton, rootView);
        if (contentTeamAdminErrorRetryButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentTeamAdminErrorRetryButton));
        }
        // Reached only when all five lookups succeeded. The order of the checks decides which
        // missing id is reported. For example, with both the recycler and the retry button absent,
        // only the recycler's name appears.
        return new ContentTeamAdminBinding((View) rootView, contentTeamAdminRecycler, contentTeamAdminLoading, contentTeamAdminError, contentTeamAdminErrorTitle, contentTeamAdminErrorRetryButton);
    }
}
