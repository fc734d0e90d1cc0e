package browsers

import app.logging3.Logger

/**
 * Logger of opening pages in custom tabs.
 */
val CustomTabsLog = Logger("wo.customtabs")
