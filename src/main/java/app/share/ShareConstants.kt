package app.share

import logging.Logger

object ShareConstants {

    @JvmField
    val shareKey = Logger("wo.share")
}
