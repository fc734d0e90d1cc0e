/*
 * Binds the single switch of item_connection_detail_team_visibility, a Material SwitchMaterial,
 * under a LinearLayout root. Both inflate overloads build the tree and pass it to bind, which
 * checks for the switch before calling the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding of {@code item_connection_detail_team_visibility}.
 */
public final class ItemConnectionDetailTeamVisibilityBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Typed as the Material switch, so a plain Switch or another widget under this id makes the
     * cast in bind throw a ClassCastException.
     */
    public final SwitchMaterial itemConnectionDetailTeamVisibilitySwitch;

    private ItemConnectionDetailTeamVisibilityBinding(LinearLayout rootView, SwitchMaterial itemConnectionDetailTeamVisibilitySwitch) {
        this.rootView = rootView;
        this.itemConnectionDetailTeamVisibilitySwitch = itemConnectionDetailTeamVisibilitySwitch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and never attaches, so the root's layout_ attributes are not
     * applied.
     */
    public static ItemConnectionDetailTeamVisibilityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemConnectionDetailTeamVisibilityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below, so the view joins parent only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_connection_detail_team_visibility, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ItemConnectionDetailTeamVisibilityBinding bind(View rootView) {
        // This is the only child lookup, so a missing switch is the sole source of the
        // NullPointerException here.
        SwitchMaterial itemConnectionDetailTeamVisibilitySwitch = (SwitchMaterial) ViewFinder.findChildViewById(R.id.itemConnectionDetailTeamVisibilitySwitch, rootView);
        if (itemConnectionDetailTeamVisibilitySwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemConnectionDetailTeamVisibilitySwitch));
        }
        // The root must be a LinearLayout, or this cast fails after the switch was found.
        return new ItemConnectionDetailTeamVisibilityBinding((LinearLayout) rootView, itemConnectionDetailTeamVisibilitySwitch);
    }
}
