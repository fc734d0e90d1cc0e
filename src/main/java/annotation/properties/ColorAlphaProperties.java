package annotation.properties;

/**
 * Annotation properties with configurable color and alpha.
 */
public interface ColorAlphaProperties extends ColorProperties, AlphaProperties {
}
