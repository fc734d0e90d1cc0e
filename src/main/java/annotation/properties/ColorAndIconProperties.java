package annotation.properties;

/**
 * Annotation properties with configurable color and icon.
 */
public interface ColorAndIconProperties extends ColorProperties, IconProperties {
}
