package annotation.properties;

import annotations.AnnotationType;
import kinds.AnnotationKind;
import kinds.AnnotationSubtype;

/**
 * Manages annotation properties objects per annotation type.
 */
public interface AnnotationPropertiesRegistry {

    /**
     * Retrieves annotation properties subclass.
     *
     * @param annotationType Annotation type.
     * @param type           Class with target annotation properties.
     * @param <T>            The type of the desired properties.
     * @return Properties object.
     */
    <T extends AnnotationProperties> T get(AnnotationType annotationType, Class<T> type);

    /**
     * Retrieves annotation properties subclass.
     *
     * @param annotationKind Annotation kind.
     * @param subtype        Annotation subtype.
     * @param type           Class with target annotation properties.
     * @param <T>            The type of the desired properties.
     * @return Properties object.
     */
    <T extends AnnotationProperties> T get(AnnotationKind annotationKind, AnnotationSubtype subtype, Class<T> type);

    /**
     * Retrieves annotation properties subclass.
     *
     * @param annotationKind Annotation kind.
     * @param type           Class with target annotation properties.
     * @param <T>            The type of the desired properties.
     * @return Properties object.
     */
    <T extends AnnotationProperties> T get(AnnotationKind annotationKind, Class<T> type);

    /**
     * @return Whether a particular annotation property is supported by the configured annotation type.
     */
    boolean isAnnotationPropertySupported(AnnotationType annotationType, AnnotationProperty property);

    /**
     * @return Whether a particular annotation property is supported by the configured annotation kind.
     */
    boolean isAnnotationPropertySupported(AnnotationKind annotationKind, AnnotationProperty property);

    /**
     * @return Whether a particular annotation property is supported by the configured annotation kind and subtype.
     */
    boolean isAnnotationPropertySupported(AnnotationKind annotationKind, AnnotationSubtype subtype, AnnotationProperty property);

    /**
     * @param annotationType type of annotation to check.
     * @return True if zIndex editing of annotation is enabled.
     */
    boolean isZIndexEditingSupported(AnnotationType annotationType);

    /**
     * Adds or replaces properties for an annotation type.
     *
     * @param annotationType Annotation type.
     * @param properties     Properties object.
     */
    void put(AnnotationType annotationType, AnnotationProperties properties);
}
