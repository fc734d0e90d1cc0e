package com.brivotor.app.pelteren.ui.signing

import com.brivotor.android.getbusy.R
import com.google.android.material.appbar.MaterialToolbar

/** The list screen's toolbar. */
internal val ReadSignActivity.toolbar: MaterialToolbar
    get() = findViewById(R.id.activityReadSignToolbar)
