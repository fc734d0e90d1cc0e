package annotation.properties;

/**
 * Annotation properties for text annotations.
 */
public interface TextAnnotationProperties extends ColorProperties, FillColorProperties,
    PreviewProperties, OutlineColorProperties, OverlayTextProperties {
}
