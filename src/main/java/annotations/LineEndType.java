package annotations;

/**
 * Supported annotation line ends.
 */
public enum LineEndType {
    /**
     * No line end (line simply ends).
     */
    NONE,
    /**
     * Shapes drawn at a line end.
     */
    SQUARE,
    CIRCLE,
    DIAMOND,
    OPEN_ARROW,
    CLOSED_ARROW,
    BUTT,
    REVERSE_OPEN_ARROW,
    REVERSE_CLOSED_ARROW,
    SLASH
}
