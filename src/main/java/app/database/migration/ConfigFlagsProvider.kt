package app.database.migration

import com.google.android.gms.internal.measurement.pa_2
import com.google.android.gms.internal.measurement.qa_2
import app.theme.ConfigProvider
import app.theme.Constants

object ConfigFlagsProvider :
    ConfigProvider {
    override fun get(): Any {
        // Read only so that Constants is loaded before the flag is fetched
        val items = Constants.items
        // Casts the fetched flag object to qa_2 and returns its value; a different runtime type
        // makes the cast throw ClassCastException.
        return (pa_2.c.b.d() as qa_2).d()
    }
}
