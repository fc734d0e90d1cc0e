/*
 * Holds a linear-layout row with a title text and a material switch. bind finds both by id under
 * the given root, which it casts to LinearLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import com.brivotor.android.getbusy.R;

import android.view.View;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class LinearTextSwitchBinding implements ViewBinding {
    public final LinearLayout container;
    public final SwitchMaterial switchView;
    public final TextView title;

    public LinearTextSwitchBinding(LinearLayout linearLayout, TextView textView, SwitchMaterial switchMaterial) {
        this.container = linearLayout;
        this.title = textView;
        this.switchView = switchMaterial;
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }

    /**
     * The team visibility row of team admin (item_team_admin_team_visibility).
     */
    public static LinearTextSwitchBinding bind(View rootView) {
        // The title lookup is passed second and the switch lookup third, matching the
        // constructor's order. Both findViewById results are stored without a null check.
        return new LinearTextSwitchBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.itemTeamAdminTeamVisibilityTitle),
                rootView.findViewById(R.id.itemTeamAdminTeamVisibilitySwitch));
    }
}
