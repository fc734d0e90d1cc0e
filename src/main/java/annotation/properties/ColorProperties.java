package annotation.properties;

import java.util.List;

/**
 * Annotation properties with configurable color.
 */
public interface ColorProperties extends AnnotationProperties {

    /**
     * @return Default #ARGB color of the annotation.
     */
    int getDefaultColor();

    /**
     * @return True if custom color picker should be available in the properties UI.
     */
    boolean customColorPickerEnabled();

    /**
     * @return List of color (#ARGB) options to be displayed in the properties widget.
     */
    List<Integer> getAvailableColors();

    /**
     * Colors are packed ARGB ints. T is the concrete builder type, so setters chain without casts.
     */
    interface ColorPropertiesBuilder<T> extends AnnotationPropertiesBuilder<T> {

        /**
         * Sets the default #ARGB color for the annotation.
         *
         * @param defaultColor Default #ARGB color for the annotation.
         */
        T setDefaultColor(int defaultColor);
    }
}
