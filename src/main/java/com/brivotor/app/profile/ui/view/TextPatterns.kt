package com.brivotor.app.profile.ui.view

import android.util.Patterns
import app.data.EmailValidator

/** Whether [text] is a telephone number that can be dialled. */
fun EmailValidator.isPhoneNumber(text: String): Boolean = Patterns.PHONE.matcher(text).matches()

/** Whether [text] is a web address that can be opened. */
fun EmailValidator.isWebUrl(text: String): Boolean = Patterns.WEB_URL.matcher(text).matches()
