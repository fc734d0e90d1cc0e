/*
 * Inflates the activity_projects layout and binds its coordinator root and toolbar. inflate
 * delegates to bind, which can also wrap a view that is already inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import com.brivotor.android.getbusy.R;

public final class CoordinatorToolbarBinding10 implements ViewBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final Toolbar activityProjectsToolbar;

    public CoordinatorToolbarBinding10(CoordinatorLayout rootView, Toolbar toolbar) {
        this.coordinatorLayout = rootView;
        this.activityProjectsToolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return coordinatorLayout;
    }

    public static CoordinatorToolbarBinding10 inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root stays detached until the
        // caller sets it as content.
        return bind(inflater.inflate(R.layout.activity_projects, null, false));
    }

    public static CoordinatorToolbarBinding10 bind(View rootView) {
        // The toolbar is looked up by id with no null check, so a missing id yields a binding
        // whose toolbar is null.
        return new CoordinatorToolbarBinding10((CoordinatorLayout) rootView, rootView.findViewById(R.id.activity_projects_toolbar));
    }
}
