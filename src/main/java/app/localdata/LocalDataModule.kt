package app.localdata

import android.content.Context
import qp.e0_2

/**
 * Context is nullable, so users must handle its absence.
 */
class LocalDataModule(
	val context: Context?,
	val moshi: e0_2
)
