/*
 * Both aliases point at the same types, so either import works.
 */
package activity

/** The prompt and attachment models under the package some signing screens import them from. */
typealias Attachment = app.activity.Attachment

typealias Prompt = app.activity.Prompt
