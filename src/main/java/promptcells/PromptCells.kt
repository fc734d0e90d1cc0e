package promptcells

import app.activity.Prompt
import app.prompts.cell.PromptCellViewData
import app.prompts.cell.PromptMapper

/** The prompt as a cell with the default mapping options. */
fun PromptMapper.mapPrompt(prompt: Prompt): PromptCellViewData = mapPromptDefault(prompt)
