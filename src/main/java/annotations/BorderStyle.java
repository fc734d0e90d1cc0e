package annotations;

/**
 * Stroke style for the {@link Annotation}
 */
public enum BorderStyle {
    /**
     * No border style set.
     */
    NONE,
    /**
     * A simple solid line.
     */
    SOLID,
    /**
     * Named border styles between SOLID and UNKNOWN.
     */
    DASHED,
    BEVELED,
    INSET,
    UNDERLINE,
    /**
     * A border style not covered by the other values.
     */
    UNKNOWN
}
