package annotation.properties;

/**
 * Annotation properties with configurable alpha.
 */
public interface AlphaProperties extends AnnotationProperties {

    /**
     * @return Default alpha value for this annotation.
     */
    float getDefaultAlpha();

    /**
     * @return Minimum alpha value for this annotation.
     */
    float getMinAlpha();

    /**
     * @return Maximum alpha value for this annotation.
     */
    float getMaxAlpha();

    /**
     * Only the default alpha can be set. Nothing here checks that it lies between minimum and
     * maximum.
     */
    interface AlphaPropertiesBuilder<T> extends AnnotationPropertiesBuilder<T> {

        /**
         * Sets the default alpha for this annotation.
         *
         * @param defaultAlpha Default alpha for this annotation.
         */
        T setDefaultAlpha(float defaultAlpha);
    }
}
