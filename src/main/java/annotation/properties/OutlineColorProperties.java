package annotation.properties;

import java.util.List;

/**
 * Annotation properties with configurable outline color.
 */
public interface OutlineColorProperties extends AnnotationProperties {

    /**
     * @return Default #ARGB outline color for the annotation.
     */
    int getDefaultOutlineColor();

    /**
     * @return True if custom color picker should be available in the properties UI.
     */
    boolean customColorPickerEnabled();

    /**
     * @return List of color (#ARGB) options to be displayed in the properties widget.
     */
    List<Integer> getAvailableOutlineColors();
}
