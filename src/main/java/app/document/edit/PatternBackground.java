/*
 * Background choices for new pages. BLANK has no asset, while each pattern constant wraps an
 * AssetDataProvider for a named PDF file that NewPageSpec tiles across the page.
 */
package app.document.edit;

import com.pspdfkit.document.providers.AssetDataProvider;
import com.pspdfkit.internal.j9_2;

public final class PatternBackground {
    public final AssetDataProvider asset;
    public static final PatternBackground BLANK = new PatternBackground();
    public static final PatternBackground DOT_5MM = new PatternBackground("PatternDot5mm.pdf");
    public static final PatternBackground GRID_5MM = new PatternBackground("PatternGrid5mm.pdf");
    public static final PatternBackground LINES_5MM = new PatternBackground("PatternLines5mm.pdf");
    public static final PatternBackground LINES_7MM = new PatternBackground("PatternLines7mm.pdf");

    public PatternBackground() {
        this.asset = null;
    }

    /**
     * The file name goes through j9_2.b before the provider is built.
     */
    public PatternBackground(String str) {
        this.asset = new AssetDataProvider(j9_2.b(str));
    }
}
