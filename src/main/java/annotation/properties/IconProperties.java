package annotation.properties;

import java.util.List;

/**
 * Annotation properties with configurable icon.
 */
public interface IconProperties extends AnnotationProperties {

    /**
     * @return Default icon name.
     */
    String getDefaultIconName();

    /**
     * @return List of icon names which the user can choose from.
     */
    List<String> getAvailableIconNames();
}
