package annotations;

/**
 * Vertical alignment of text.
 */
public enum VerticalAlignment {
    /**
     * The text is aligned to the top of the annotation box.
     */
    TOP,

    /**
     * The text is centered in the annotation box.
     */
    CENTER,

    /**
     * The text is aligned to the bottom of the annotation box.
     */
    BOTTOM
}
