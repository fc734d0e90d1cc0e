package annotation.properties;

import java.util.List;

import fonts.Font;

/**
 * Annotation properties with configurable fonts.
 */
public interface FontProperties extends AnnotationProperties {

    /**
     * @return Default font for the annotation.
     */
    Font getDefaultFont();

    /**
     * @return List of fonts available for use on this annotation.
     */
    List<Font> getAvailableFonts();
}
