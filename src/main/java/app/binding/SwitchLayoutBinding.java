/*
 * Holds a linear-layout root and a material switch. The root stays private and is returned by
 * getRoot, while the switch is a public field.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchLayoutBinding implements ViewBinding {
    public final SwitchMaterial switchView;
    private final LinearLayout rootView;

    public SwitchLayoutBinding(LinearLayout linearLayout, SwitchMaterial switchMaterial) {
        this.rootView = linearLayout;
        this.switchView = switchMaterial;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
