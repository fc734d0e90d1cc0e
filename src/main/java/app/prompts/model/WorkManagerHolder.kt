package app.prompts.model

import app.work.WorkScheduler

/**
 * Holds the work scheduler so it can be passed around as one dependency.
 */
class WorkManagerHolder(val workManager: WorkScheduler)
