package app.theme2

/**
 * Selects the background used by ThemedContent.
 */
enum class ThemeVariant {
    CARDS,
    DEFAULT,
    UNAUTHENTICATED;
}
