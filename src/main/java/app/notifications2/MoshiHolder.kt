package app.notifications2

import com.squareup.moshi.Moshi

// A wrapper class to hold the Moshi instance.
class MoshiHolder(val moshi: Moshi)
