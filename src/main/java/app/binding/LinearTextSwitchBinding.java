package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class LinearTextSwitchBinding implements r4.a_2 {
    public final LinearLayout container;
    public final SwitchMaterial switchView;
    public final TextView title;

    /**
     * Arguments run layout, title, switch, matching field order.
     */
    public LinearTextSwitchBinding(LinearLayout linearLayout, TextView textView, SwitchMaterial switchMaterial) {
        this.container = linearLayout;
        this.title = textView;
        this.switchView = switchMaterial;
    }
}
