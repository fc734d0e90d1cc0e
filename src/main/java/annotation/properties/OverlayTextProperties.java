package annotation.properties;

/**
 * Annotation properties with configurable overlay text.
 */
public interface OverlayTextProperties extends AnnotationProperties {

    /**
     * @return Default text of the overlay.
     */
    String getDefaultOverlayText();

    /**
     * @return Default option value for repeating the overlay text.
     */
    boolean getDefaultRepeatOverlayTextSetting();
}
