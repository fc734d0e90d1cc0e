/*
 * Defines the shared log tag for constraint tracking, built with WorkManager's tag-prefix helper.
 */
package work.constraints2

import androidx.work.Logger

@JvmField
val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
