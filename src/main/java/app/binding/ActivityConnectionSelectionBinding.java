/*
 * Holds a root coordinator layout and its toolbar so callers read fields instead of searching the
 * view tree. inflate builds the root from the layout resource and passes it to bind, which fails
 * fast if the toolbar is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of {@code activity_connection_selection}.
 */
public final class ActivityConnectionSelectionBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final MaterialToolbar toolbar;

    private ActivityConnectionSelectionBinding(CoordinatorLayout rootView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityConnectionSelectionBinding inflate(LayoutInflater inflater) {
        // With no parent, no parent layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ActivityConnectionSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from it.
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_connection_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ActivityConnectionSelectionBinding bind(View rootView) {
        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.activityConnectionSelectionToolbar, rootView);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityConnectionSelectionToolbar));
        }
        // The root is cast only after the toolbar check, so a missing toolbar is reported first. A
        // root that is not a coordinator layout throws ClassCastException.
        return new ActivityConnectionSelectionBinding((CoordinatorLayout) rootView, toolbar);
    }
}
