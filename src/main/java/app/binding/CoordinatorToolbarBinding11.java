/*
 * Inflates activity_garre_rel and wraps its coordinator root with the toolbar found inside it.
 * Callers either use inflate or pass an existing root straight to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import com.brivotor.android.getbusy.R;

public final class CoordinatorToolbarBinding11 implements ViewBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final Toolbar activityGarreRelToolbar;

    public CoordinatorToolbarBinding11(CoordinatorLayout rootView, Toolbar toolbar) {
        this.coordinatorLayout = rootView;
        this.activityGarreRelToolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return coordinatorLayout;
    }

    public static CoordinatorToolbarBinding11 inflate(LayoutInflater inflater) {
        // inflate only inflates and delegates, so bind is the single place where children are
        // resolved.
        return bind(inflater.inflate(R.layout.activity_garre_rel, null, false));
    }

    public static CoordinatorToolbarBinding11 bind(View rootView) {
        // The cast throws ClassCastException if the root is not a CoordinatorLayout, and an absent
        // toolbar id leaves activityGarreRelToolbar null.
        return new CoordinatorToolbarBinding11((CoordinatorLayout) rootView, rootView.findViewById(R.id.activity_garre_rel_toolbar));
    }
}
