package annotations;

/**
 * Flags that can be set on an annotation.
 */
public enum AnnotationFlag {
    /**
     * Order of constants matters wherever ordinals are used.
     */
    INVISIBLE,
    HIDDEN,
    PRINT,
    NOZOOM,
    NOROTATE,
    NOVIEW,
    READONLY,
    LOCKED,
    TOGGLENOVIEW,
    LOCKEDCONTENTS
}
