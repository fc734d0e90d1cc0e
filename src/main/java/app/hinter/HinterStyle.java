package app.hinter;

import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.brivotor.android.getbusy.R;

import app.theme.ThemeAttributes;

import compat.ResourceCompat;

/**
 * Stores all relevant attributes for Annotation Hinter from {@link ThemeAttributes#noteHinterAttrs}.
 */
public final class HinterStyle {

    /** Indicates if the Annotation Hinter is enabled. */
    public final boolean enabled;

    /** Width of the Annotation Hinter in px. */
    public final int width;

    /** Height of the Annotation Hinter in px. */
    public final int height;

    /** The color of the Annotation hinter. */
    @ColorInt
    public final int color;

    /** The integer alpha value for the color. */
    public final int alpha;

    /** Amount of padding applied when positioning the hinter next to text markup annotations. */
    public final int textMarkupPadding;

    /** Resource id for an icon to use for replies annotation hinter. */
    @DrawableRes
    public final int repliesIconResId;

    /** Resource id for an icon to use for instant comment annotation hinter. */
    @DrawableRes
    public final int instantCommentIconResId;

    /**
     * Each attribute falls back to a library resource default when the theme style leaves it
     * unset; the indexes follow the order of ThemeAttributes.noteHinterAttrs.
     */
    public HinterStyle(androidx.appcompat.app.e_2 activity) {
        final Resources res = activity.getResources();
        final TypedArray hinterAttributes = activity.getTheme()
            .obtainStyledAttributes(
                null,
                ThemeAttributes.noteHinterAttrs,
                R.attr.pspdf__annotationNoteHinterStyle,
                R.style.PSPDFKit_AnnotationNoteHinter
            );

        // The hinter is off unless the theme turns it on.
        enabled = hinterAttributes.getBoolean(7, false);

        int hinterDimension = res.getDimensionPixelSize(R.dimen.pspdf__annotation_note_hinter_width);
        width = hinterAttributes.getDimensionPixelSize(6, hinterDimension);
        hinterDimension = res.getDimensionPixelSize(R.dimen.pspdf__annotation_note_hinter_height);
        height = hinterAttributes.getDimensionPixelSize(2, hinterDimension);

        // The default colour goes through ResourceCompat so it resolves against the activity's
        // theme.
        final int defaultColor = ResourceCompat.ColorLoader.getColor(activity, R.color.pspdf__annotation_note_hinter_color);
        color = hinterAttributes.getColor(1, defaultColor);
        // Alpha is read as a plain integer, not a fraction.
        final int defaultHintAlpha = res.getInteger(R.integer.pspdf__annotation_note_hinter_alpha);
        alpha = hinterAttributes.getInteger(0, defaultHintAlpha);

        final int defaultTextMarkupPadding = res.getDimensionPixelSize(R.dimen.pspdf__annotation_note_hinter_text_markup_left_padding);
        textMarkupPadding = hinterAttributes.getDimensionPixelSize(5, defaultTextMarkupPadding);

        repliesIconResId = hinterAttributes.getResourceId(3, R.drawable.pspdf__ic_replies);
        instantCommentIconResId = hinterAttributes.getResourceId(4, R.drawable.pspdf__ic_instant_comment);

        // The TypedArray must be recycled, and only after all reads, since reading from a recycled
        // array is invalid.
        hinterAttributes.recycle();
    }
}
