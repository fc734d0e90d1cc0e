/*
 * Inflates activity_tag_detail and binds its coordinator root to the toolbar inside it. inflate
 * delegates to bind, so a view inflated elsewhere can be bound the same way.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import com.brivotor.android.getbusy.R;

public final class CoordinatorToolbarBinding13 implements ViewBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final Toolbar activityTagDetailToolbar;

    public CoordinatorToolbarBinding13(CoordinatorLayout rootView, Toolbar toolbar) {
        this.coordinatorLayout = rootView;
        this.activityTagDetailToolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return coordinatorLayout;
    }

    public static CoordinatorToolbarBinding13 inflate(LayoutInflater inflater) {
        // Inflation is detached: attachToRoot is false and there is no parent, so the caller
        // decides where the root goes.
        return bind(inflater.inflate(R.layout.activity_tag_detail, null, false));
    }

    public static CoordinatorToolbarBinding13 bind(View rootView) {
        // No null check follows findViewById, so a layout without this toolbar id gives a binding
        // with a null activityTagDetailToolbar.
        return new CoordinatorToolbarBinding13((CoordinatorLayout) rootView, rootView.findViewById(R.id.activity_tag_detail_toolbar));
    }
}
