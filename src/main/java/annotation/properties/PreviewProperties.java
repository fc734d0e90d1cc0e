package annotation.properties;

/**
 * Annotation properties with configurable preview rendering.
 */
public interface PreviewProperties extends AnnotationProperties {

    /**
     * Returns whether this properties are configured to support preview rendering.
     *
     */
    boolean isPreviewEnabled();
}
