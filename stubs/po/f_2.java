// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the three colour
// palettes of the inspector, under the shortened name the app's R8-merged dispatcher
// (app/clicks/DispatchingListener) uses, with only the members its case calls. c(colour) applies
// the colour; b(palettes, colour) is the extra step for a colour picked outside palette i (here: it
// is remembered as the custom colour).
package po;

import com.pspdfkit.internal.ui.inspector.ColorPaletteView;

public class f_2 {
    public ColorPaletteView e;
    public ColorPaletteView g;
    public ColorPaletteView i;

    public int selectedColor;
    public int customColor;

    public void c(int color) {
        selectedColor = color;
    }

    public static void b(f_2 palettes, int color) {
        palettes.customColor = color;
    }
}
