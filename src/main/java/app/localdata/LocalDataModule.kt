package app.localdata

import android.content.Context
import com.squareup.moshi.Moshi

/**
 * Context is nullable, so users must handle its absence.
 */
class LocalDataModule(
	val context: Context?,
	val moshi: Moshi
)
