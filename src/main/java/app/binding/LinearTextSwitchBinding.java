package app.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class LinearTextSwitchBinding implements ViewBinding {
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

    @Override
    public LinearLayout getRoot() {
        return container;
    }
}
