package app.database.migration

import com.google.android.gms.internal.measurement.rb_2
import com.google.android.gms.internal.measurement.sb_2
import app.theme.ConfigProvider
import app.theme.Constants
import lifecycle.ShutdownHook

object ShutdownAwareConfigProvider : ConfigProvider,
    ShutdownHook {
    override fun get(): Any {
        // Read only so that Constants is loaded before the flag is fetched
        val items = Constants.items
        // Casts the fetched flag object to sb_2 and returns its value; any other runtime type
        // throws ClassCastException.
        return (rb_2.c.b.d() as sb_2).d()
    }

    /**
     * Always reports enabled, so this hook is never skipped.
     */
    override fun isEnabled(): Boolean = true

    /**
     * Nothing to release on shutdown, because this object holds no state of its own.
     */
    override fun shutdown() {
    }
}
