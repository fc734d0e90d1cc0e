/*
 * Marks a LogSink subtype that Logger.registeredSinks holds.
 */
package app.logging3

interface AppLogSink : LogSink
