/*
 * Inflates the activity_filters layout and wraps its coordinator root and toolbar. It throws when
 * the toolbar is absent, so callers never receive a binding without one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.brivotor.android.getbusy.R;

import app.theme.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ActivityFiltersBinding implements ViewBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final Toolbar toolbar;

    public ActivityFiltersBinding(CoordinatorLayout rootView, Toolbar toolbar) {
        this.coordinatorLayout = rootView;
        this.toolbar = toolbar;
    }

    public static ActivityFiltersBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the detached layout root itself, and
        // getRoot later hands that same view back.
        View rootView = inflater.inflate(R.layout.activity_filters, null, false);

        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.activityFiltersToolbar, rootView);
        if (toolbar == null) {
            String missingId = rootView.getResources().getResourceName(R.id.activityFiltersToolbar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the layout's root element is not a
        // CoordinatorLayout.
        return new ActivityFiltersBinding((CoordinatorLayout) rootView, toolbar);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return coordinatorLayout;
    }
}
