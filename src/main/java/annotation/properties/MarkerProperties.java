package annotation.properties;

/**
 * Annotation properties without additional configuration.
 */
public interface MarkerProperties extends AnnotationProperties {
}
