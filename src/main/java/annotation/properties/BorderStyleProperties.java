package annotation.properties;

import app.inspector.ItemStyle;

import java.util.List;

/**
 * Annotation properties with configurable border style.
 */
public interface BorderStyleProperties extends AnnotationProperties {

    /**
     * @return Default border style for the annotation.
     */
    ItemStyle getDefaultBorderStylePreset();

    /**
     * @return List of border styles available for use on this annotation.
     */
    List<ItemStyle> getBorderStylePresets();
}
