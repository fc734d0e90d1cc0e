package annotation.properties;

/**
 * Annotation properties for recording annotation.
 */
public interface RecordingProperties extends AnnotationProperties {

    /**
     * @return Maximum duration of the recording.
     */
    int getAudioRecordingTimeLimit();


    /**
     * @return Recording sample rate.
     */
    int getRecordingSampleRate();

    /**
     * Adds no setters beyond force-defaults; the time limit and sample rate cannot be set here.
     */
    interface RecordingPropertiesBuilder extends AnnotationPropertiesBuilder<RecordingPropertiesBuilder> {
    }
}
