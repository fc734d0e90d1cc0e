package app.database.migration

import com.google.android.gms.internal.measurement.ga_2
import com.google.android.gms.internal.measurement.ha_2
import app.theme.ConfigProvider
import app.theme.Constants

object ServiceFlagProviderAlt : ConfigProvider {
    override fun get(): Any {
        // Read only so that Constants is loaded before the flag is fetched
        val items = Constants.items
        // Casts the fetched flag object to ha_2 and returns its value; any other runtime type
        // throws ClassCastException.
        return (ga_2.c.b.d() as ha_2).e()
    }
}
