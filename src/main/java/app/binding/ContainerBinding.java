package app.binding;

import android.widget.LinearLayout;

public final class ContainerBinding implements r4.a_2 {
    public final LinearLayout rootView;

    /**
     * Holds only the root layout.
     */
    public ContainerBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }
}
