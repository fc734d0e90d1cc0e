package annotation.properties;

import java.util.List;

import stamps.Stamp;

/**
 * Annotation properties for creating stamp annotations.
 */
public interface StampProperties extends AnnotationProperties {

    /**
     * @return List of stamps for the stamp picker.
     */
    List<Stamp> getStampsForPicker();

    /**
     * Adds no setters beyond force-defaults; the picker stamps cannot be set here.
     */
    interface StampPropertiesBuilder extends AnnotationPropertiesBuilder<StampPropertiesBuilder> {
    }
}
