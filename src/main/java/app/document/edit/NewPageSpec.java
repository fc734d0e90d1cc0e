/*
 * Describes a page to insert and converts it into a native new-page configuration. The page comes
 * from an external document when one is set. Otherwise it is a tiled pattern page when the pattern
 * has an asset, or else a plain empty page. A color of 0 means no background color is passed.
 * Standard paper sizes are kept as constants.
 */
package app.document.edit;

import app.document.model.PageDocument;
import com.pspdfkit.document.providers.AssetDataProvider;
import com.pspdfkit.internal.jni.NativeDataDescriptor;
import com.pspdfkit.internal.jni.NativeItemConfiguration;
import com.pspdfkit.internal.jni.NativeItemZPosition;
import com.pspdfkit.internal.jni.NativeNewPageConfiguration;
import com.pspdfkit.internal.od_2;
import com.pspdfkit.internal.v_2;
import com.pspdfkit.internal.w5_2;
import com.pspdfkit.utils.EdgeInsets;
import com.pspdfkit.utils.Size;

import text.StringBuilders;

public final class NewPageSpec {
    /**
     * Widths and heights are in points, at 72 per inch; for example, A4 is 210 mm, which is about
     * 595 pt wide.
     */
    public static final Size a4Size = new Size(595.0f, 842.0f);
    public static final Size a5Size = new Size(420.0f, 595.0f);
    public static final Size legalSize = new Size(612.0f, 1008.0f);
    public static final Size letterSize = new Size(612.0f, 792.0f);
    public final Size size;
    public final EdgeInsets margins;
    public final int rotation;
    public final od_2 externalDocument;
    public final DocumentSource overlay;
    public final int backgroundColor;
    public final int pageIndex;
    public final PatternBackground background;

    /**
     * The color parameter is stored as the page background color. externalDocument must be an od_2
     * instance, or the cast throws ClassCastException.
     */
    public NewPageSpec(Size pageSize, EdgeInsets margins, int rotation,
                       int thumbnailBarBackgroundColor, PageDocument externalDocument, int externalDocumentPageIndex, PatternBackground patternBackground) {
        this.overlay = null;
        this.size = pageSize;
        this.margins = margins;
        this.rotation = rotation;
        this.backgroundColor = thumbnailBarBackgroundColor;
        this.externalDocument = (od_2) externalDocument;
        this.pageIndex = externalDocumentPageIndex;
        this.background = patternBackground;
    }


    public final NativeNewPageConfiguration toNativeConfiguration() {
        NativeNewPageConfiguration createEmptyPage;
        EdgeInsets edgeInsets = this.margins;
        int i = this.rotation;
        od_2 documentProvider = this.externalDocument;
        // External-document pages reuse rotation and margins but ignore size, color and pattern.
        if (documentProvider != null) {
            createEmptyPage = NativeNewPageConfiguration.createExternalDocumentPage(
                    documentProvider.i(), this.pageIndex, i, edgeInsets);
        } else {
            Integer valueOf = null;
            int i2 = this.backgroundColor;

            Size size = this.size;
            PatternBackground patternBackground = this.background;
            AssetDataProvider assetDataProvider;
            // A pattern without an asset, such as BLANK, falls through to a plain empty page.
            if (patternBackground != null && (assetDataProvider = patternBackground.asset) != null) {
                createEmptyPage = NativeNewPageConfiguration.createTiledPatternPage(size, i, i2 != 0 ?
                                        Integer.valueOf(i2) : valueOf, edgeInsets, w5_2.createNativeDataDescriptor(assetDataProvider));
            } else {
                // Zero counts as unset, so a color of 0 passes null instead of the number.
                if (i2 != 0) {
                    valueOf = Integer.valueOf(i2);
                }
                createEmptyPage = NativeNewPageConfiguration.createEmptyPage(size, i, valueOf, edgeInsets);
            }
        }
        DocumentSource documentSource = this.overlay;
        // When an overlay is present, it is added as an item placed by its matrix at the first
        // z-position.
        if (documentSource != null) {
            NativeDataDescriptor nativeDataDescriptor = documentSource.toDataDescriptor();
            createEmptyPage.setItem(new NativeItemConfiguration(null, nativeDataDescriptor,
                    documentSource.pageIndex, null, NativeItemZPosition.values()[0],
                    documentSource.matrix));
        }
        return createEmptyPage;
    }

    /**
     * Prints size, margins, rotation and color, and leaves out the external document, pattern and
     * overlay.
     */
    @Override
    public final String toString() {
        StringBuilder sb = v_2.a("NewPage{pageSize=");
        sb.append(this.size);
        sb.append(", margins=");
        sb.append(this.margins);
        sb.append(", rotation=");
        sb.append(this.rotation);
        sb.append(", thumbnailBarBackgroundColor=");
        return StringBuilders.finish(sb, this.backgroundColor, '}');
    }

    static {
        new Size(2384.0f, 3370.0f);
        new Size(709.0f, 1001.0f);
        new Size(499.0f, 709.0f);
    }
}
