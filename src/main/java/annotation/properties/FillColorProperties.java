package annotation.properties;

import java.util.List;

/**
 * Annotation properties with configurable fill color.
 */
public interface FillColorProperties extends AnnotationProperties {

    /**
     * @return Default #ARGB fill color for the annotation.
     */
    int getDefaultFillColor();

    /**
     * @return True if custom color picker should be available in the properties UI.
     */
    boolean customColorPickerEnabled();

    /**
     * @return List of color (#ARGB) options to be displayed in the properties widget.
     */
    List<Integer> getAvailableFillColors();
}
