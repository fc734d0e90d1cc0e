package browser

/** Opens web pages in a custom tab, under the name the connection documents screen takes it by. */
typealias BrowserLauncher = handlers.CustomTabsHandler
