package app.binding;

import android.widget.LinearLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchLayoutBinding implements r4.a_2 {
    public final SwitchMaterial switchView;

    /**
     * The layout argument is not stored; only the switch is kept.
     */
    public SwitchLayoutBinding(LinearLayout linearLayout, SwitchMaterial switchMaterial) {
        this.switchView = switchMaterial;
    }
}
