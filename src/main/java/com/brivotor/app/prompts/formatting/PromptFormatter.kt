package com.brivotor.app.prompts.formatting

/** The prompt text formatter, under the package the project prompts screen imports it from. */
typealias PromptFormatter = app.prompts.cell.PromptFormatter
