package annotation.properties;

/**
 * Defines a set of annotation properties supported by the {@link AnnotationPropertiesRegistry}.
 */
public enum AnnotationProperty {
    /**
     * Reordering constants changes their ordinals and the iteration order of EnumSets holding
     * them.
     */
    COLOR,
    FILL_COLOR,
    THICKNESS,
    TEXT_SIZE,
    BORDER_STYLE,
    LINE_ENDS,
    LINE_ENDS_FILL_COLOR,
    ANNOTATION_NOTE,
    ANNOTATION_ALPHA,
    FONT,
    OUTLINE_COLOR,
    REPEAT_OVERLAY_TEXT,
    OVERLAY_TEXT,
    NOTE_ICON,
    FLOAT_PRECISION,
    SCALE;

    AnnotationProperty() {
    }
}
