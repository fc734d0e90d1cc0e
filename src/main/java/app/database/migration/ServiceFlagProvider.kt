package app.database.migration

import com.google.android.gms.internal.measurement.x9_2
import com.google.android.gms.internal.measurement.y9_2
import app.theme.ConfigProvider
import app.theme.Constants

object ServiceFlagProvider : ConfigProvider {
    override fun get(): Any {
        // Read only so that Constants is loaded before the flag is fetched
        val items = Constants.items
        // Casts the fetched flag object to y9_2 and returns its value; any other runtime type
        // throws ClassCastException.
        return (x9_2.c.b.d() as y9_2).e()
    }
}
