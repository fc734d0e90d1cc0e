// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: a colour palette, under
// the shortened name the app's R8-merged dispatcher (app/clicks/DispatchingListener) uses, with
// only the members its case calls. a_2 is told about a tapped colour.
package com.pspdfkit.internal.ui.inspector;

import android.content.Context;
import android.view.View;

/**
 * Unlike the SDK's palette, this view holds no colours and draws nothing.
 */
public class ColorPaletteView extends View {
    private boolean showSelectionIndicator;

    public ColorPaletteView(Context context) {
        super(context);
    }

    public void setShowSelectionIndicator(boolean show) {
        showSelectionIndicator = show;
        invalidate();
    }

    public boolean getShowSelectionIndicator() {
        return showSelectionIndicator;
    }

    public interface a_2 {
        void a(ColorPaletteView view, int color);
    }
}
