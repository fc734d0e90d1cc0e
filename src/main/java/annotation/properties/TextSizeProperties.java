package annotation.properties;

/**
 * Annotation properties with configurable text size.
 */
public interface TextSizeProperties extends AnnotationProperties {

    /**
     * @return Default text size value for this annotation.
     */
    float getDefaultTextSize();

    /**
     * @return Minimum text size for this annotation.
     */
    float getMinTextSize();

    /**
     * @return Maximum text size for this annotation.
     */
    float getMaxTextSize();
}
