package app.database.migration

import com.google.android.gms.internal.measurement.o9_2
import app.theme.ConfigProvider
import app.theme.Constants

object PrimesFlagProvider : ConfigProvider {
    override fun get(): Any {
        // Read only so that Constants is loaded before the flag is fetched
        val items = Constants.items
        // Returns the flag value directly, with no cast, unlike the sibling providers.
        return o9_2.c.d().F()
    }
}
