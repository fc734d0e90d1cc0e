/*
 * The two themes; createThemeIcon relies on DEFAULT being ordinal 0 and NIGHT ordinal 1.
 */
package theme;

public enum ThemeMode {
    DEFAULT,
    NIGHT,
}
