/*
 * Thickness and preview properties joined, with a builder for thickness and force-defaults.
 */
package annotation.properties;

/**
 * Annotation properties with configurable thickness and preview.
 */
public interface ThicknessPreviewProperties extends ThicknessProperties, PreviewProperties {

    interface ThicknessPreviewBuilder extends ThicknessPropertiesBuilder<ThicknessPreviewBuilder>, AnnotationPropertiesBuilder<ThicknessPreviewBuilder> {
        /**
         * Narrows build() to ThicknessPreviewProperties.
         */
        ThicknessPreviewProperties build();
    }
}
