/*
 * Holds the connections activity layout's CoordinatorLayout root and its toolbar. inflate builds
 * the layout and hands its root to bind, which checks and casts the toolbar and wraps both views.
 * The private constructor leaves bind as the only way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of {@code activity_connections}.
 */
public final class ActivityConnectionsBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final MaterialToolbar activityConnectionsToolbar;

    private ActivityConnectionsBinding(CoordinatorLayout rootView, MaterialToolbar activityConnectionsToolbar) {
        this.rootView = rootView;
        this.activityConnectionsToolbar = activityConnectionsToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityConnectionsBinding inflate(LayoutInflater inflater) {
        // A null parent means the root gets no layout params derived from a parent type.
        return inflate(inflater, null, false);
    }

    public static ActivityConnectionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root; attaching, when asked for, is
        // a separate addView.
        View root = inflater.inflate(R.layout.activity_connections, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ActivityConnectionsBinding bind(View rootView) {
        // The cast runs before the null check; a null result casts without error and reaches the
        // throw below.
        MaterialToolbar activityConnectionsToolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.activityConnectionsToolbar, rootView);
        if (activityConnectionsToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityConnectionsToolbar));
        }
        return new ActivityConnectionsBinding((CoordinatorLayout) rootView, activityConnectionsToolbar);
    }
}
