package app.notifications2

import qp.Moshi

// A wrapper class to hold the Moshi instance.
class MoshiHolder(val moshi: Moshi)
