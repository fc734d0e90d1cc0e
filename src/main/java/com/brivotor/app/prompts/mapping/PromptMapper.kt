package com.brivotor.app.prompts.mapping

/** The prompt cell mapper, under the package the project prompts screen imports it from. */
typealias PromptMapper = app.prompts.cell.PromptMapper
