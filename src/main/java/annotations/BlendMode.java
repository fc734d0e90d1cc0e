package annotations;

/**
 * Supported blend modes for annotation appearance streams.
 */
public enum BlendMode {
    /**
     * No blending (source color used as is).
     */
    NORMAL,
    /**
     * Multiply the source and backdrop colors.
     */
    MULTIPLY,
    /**
     * Multiply the complements of the source and backdrop colors, then
     * complement the result.
     */
    SCREEN,
    /**
     * Multiply or screen the colors, depending on the backdrop color.
     */
    OVERLAY,
    /**
     * Select the darker of the source and backdrop colors.
     */
    DARKEN,
    /**
     * Select the lighter of the source and backdrop colors.
     */
    LIGHTEN,
    /**
     * Brighten the backdrop colour to reflect the source.
     */
    COLOR_DODGE,
    /**
     * Darken the backdrop color to reflect the source.
     */
    COLOR_BURN,
    /**
     * Simulate shining a soft spot light.
     */
    SOFT_LIGHT,
    /**
     * Simulate shining a strong spot light.
     */
    HARD_LIGHT,
    /**
     * R=|B - S|, or the difference between B and S.
     */
    DIFFERENCE,
    /**
     * R=B+S-2BS; creates an effect similar to but lower contrast than the {@link #DIFFERENCE} blend mode.
     */
    EXCLUSION
}
