/*
 * Builds a binding for activity_smart_view_detail holding a coordinator root and a toolbar.
 * inflate creates the view tree and hands it to bind, which resolves the toolbar by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import com.brivotor.android.getbusy.R;

public final class CoordinatorToolbarBinding12 implements ViewBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final Toolbar activitySmartViewDetailToolbar;

    public CoordinatorToolbarBinding12(CoordinatorLayout rootView, Toolbar toolbar) {
        this.coordinatorLayout = rootView;
        this.activitySmartViewDetailToolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return coordinatorLayout;
    }

    public static CoordinatorToolbarBinding12 inflate(LayoutInflater inflater) {
        // Passing a null parent means the root's own layout params are not applied against any
        // container at this point.
        return bind(inflater.inflate(R.layout.activity_smart_view_detail, null, false));
    }

    public static CoordinatorToolbarBinding12 bind(View rootView) {
        // The root must be a CoordinatorLayout or the cast fails, and the toolbar field is null
        // when the id is not present under it.
        return new CoordinatorToolbarBinding12((CoordinatorLayout) rootView, rootView.findViewById(R.id.activity_smart_view_detail_toolbar));
    }
}
