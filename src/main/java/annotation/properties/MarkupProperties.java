package annotation.properties;

/**
 * Annotation properties for Markup annotations.
 */
public interface MarkupProperties extends ColorProperties, ThicknessProperties,
        PreviewProperties, AlphaProperties, BorderStyleProperties, FillColorProperties {
}
