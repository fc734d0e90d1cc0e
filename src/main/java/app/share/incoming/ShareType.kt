package app.share.incoming

/**
 * What another app shared into this one: files, a web link, or plain text. Each kind shows its own
 * form on the share screen.
 */
sealed interface ShareType
