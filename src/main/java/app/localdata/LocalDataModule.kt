package app.localdata

import android.content.Context
import com.squareup.moshi.Moshi

/**
 * The application context and the app's Moshi, for reading bundled data.
 */
class LocalDataModule(
	val context: Context,
	val moshi: Moshi
)
