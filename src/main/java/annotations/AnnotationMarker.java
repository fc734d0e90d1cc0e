package annotations;

/**
 * A marker interface implemented by shape annotations.
 */
public interface AnnotationMarker {}
