package annotations;

/**
 * Operations to change an annotation's z-order.
 */
public enum ZOrderOperation {
    /**
     * Order runs from the topmost to the bottommost.
     */
    MOVE_TO_FRONT,
    MOVE_FORWARD,
    MOVE_BACKWARD,
    MOVE_TO_BACK
}
