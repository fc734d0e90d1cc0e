/*
 * Border effects for annotation borders: no effect or a cloudy outline.
 */
package annotations;

public enum BorderEffect {
    NO_EFFECT, CLOUDY
}
