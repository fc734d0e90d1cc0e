package com.brivotor.app.connectioncreation.ui.person

/** [isPermissionAlertKey] as the alert handlers of the person screen call it, on the alert's id. */
fun String.isPermissionAlertKey(): Boolean = isPermissionAlertKey(this)
