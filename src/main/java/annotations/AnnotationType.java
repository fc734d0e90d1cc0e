/*
 * Lists the annotation kinds that getType overrides return, for example SQUARE, SQUIGGLY and
 * STRIKEOUT in the subclasses here.
 */
package annotations;

/**
 * Defines the different annotation types.
 */
public enum AnnotationType {
    NONE,
    UNDEFINED,
    LINK,
    HIGHLIGHT,
    STRIKEOUT,
    UNDERLINE,
    SQUIGGLY,
    FREETEXT,
    INK,
    SQUARE,
    CIRCLE,
    LINE,
    NOTE,
    STAMP,
    CARET,
    RICHMEDIA,
    SCREEN,
    WIDGET,
    FILE,
    SOUND,
    POLYGON,
    POLYLINE,
    POPUP,
    WATERMARK,
    TRAPNET,
    TYPE3D,
    REDACT
}
