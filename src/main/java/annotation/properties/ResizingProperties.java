package annotation.properties;

/**
 * Annotation properties with configurable horizontal and vertical resizing.
 */
public interface ResizingProperties extends AnnotationProperties {

    /**
     * @return Whether horizontal resizing is enabled for this annotation.
     */
    boolean isHorizontalResizingEnabled();

    /**
     * @return Whether vertical resizing is enabled for this annotation.
     */
    boolean isVerticalResizingEnabled();
}
