package model

/** The prompt, by the package the read-and-sign list imports it from. */
typealias Prompt = app.activity.Prompt

/** A prompt's document to read and sign (its attachment), as the read-and-sign list names it. */
typealias Document = app.activity.Attachment
