/*
 * Three page-edge values: left, right, or UNKNOWN when neither applies.
 */
package app.document.model;

public enum PageEdge {
    UNKNOWN,
    LEFT_EDGE,
    RIGHT_EDGE
}
