package app.theme2

/**
 * Selects the background used by ThemedContent.Content.
 */
enum class ThemeVariant {
    CARDS,
    DEFAULT,
    UNAUTHENTICATED;
}
